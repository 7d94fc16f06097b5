package io.syvorix.safe360_2.utils.views.tutorial;

/**
 * The tutorial screens in order; the stored last tutorial screen is an index into values().
 */
public enum TutorialStep {
    FIRST, SECOND, THIRD;

    /**
     * The number stored once this step was shown: the index of the step that comes next.
     */
    public int getNumber() {
        return ordinal() + 1;
    }
}
