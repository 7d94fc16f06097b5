package io.syvorix.safe360_2.utils.views.tutorial;

/**
 * Something that can be put on screen.
 */
public interface Showable {
    void show();
}
