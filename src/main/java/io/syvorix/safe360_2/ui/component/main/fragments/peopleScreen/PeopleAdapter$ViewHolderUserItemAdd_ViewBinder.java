/*
 * Implements ButterKnife's ViewBinder for the add-type row holder: bind builds a
 * ViewHolderUserItemAddUnbinder from the target, finder and source and returns it as the Unbinder.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PeopleAdapter$ViewHolderUserItemAdd_ViewBinder implements ViewBinder<PeopleAdapter.ViewHolderUserItemAdd> {
    @Override
    public Unbinder bind(Finder finder, PeopleAdapter.ViewHolderUserItemAdd target,
        Object source) {
        return new ViewHolderUserItemAddUnbinder<>(target, finder, source);
    }
}
