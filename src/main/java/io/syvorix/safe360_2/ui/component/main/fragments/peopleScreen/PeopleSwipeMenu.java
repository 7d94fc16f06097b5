/*
 * Adds one swipe-revealed delete button to each row of the people list. A tap asks the loading
 * controller to remove the member remotely and drops the row from the adapter's list. It then
 * updates the empty-state views and tells the adapter which rows moved.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.analytics.tag.SwipeHelper;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;

import java.util.List;

class PeopleSwipeMenu extends SwipeHelper {
    final PeopleFragment fragment;

    PeopleSwipeMenu(PeopleFragment fragment, Context context, RecyclerView recyclerView) {
        super(context, recyclerView);
        this.fragment = fragment;
    }

    @Override
    public void instantiateUnderlayButton(RecyclerView.ViewHolder viewHolder, List<UnderlayButton> underlayButtons) {
        // Swipe "delete" button: removes the member remotely and from the list
        underlayButtons.add(new UnderlayButton(
            fragment.getString(R.string.delete),
            0,
            ContextCompat.getColor(fragment.getContext(), R.color.colorRedDelete),
            pos -> {
                // A position below zero means the row has left the adapter, so the tap does
                // nothing.
                if (viewHolder.getAdapterPosition() >= 0) {
                    if (fragment.members != null) {
                        // Both ids are read before the row is removed, because removing it shifts
                        // later rows down by one index. The member id comes from the adapter's
                        // list, and the id comes from fragment.members at the same index.
                        fragment.mMainActivity.getLoadingController().removeMember(
                            ((Member) fragment.adapter.getMembers().get(viewHolder.getAdapterPosition())).getMemberId(),
                            ((Member) fragment.members.get(viewHolder.getAdapterPosition())).getId()
                        );
                        fragment.adapter.getMembers().remove(viewHolder.getAdapterPosition());
                        // When no rows remain and the search box is empty, the add-users view is
                        // switched with both flags false.
                        if (fragment.adapter.getMembers().size() == 0 && fragment.edtSearch.getText().toString().isEmpty())
                            fragment.setViewAddUsers(false, false);
                        if (fragment.adapter.getMembers().isEmpty()) {
                            fragment.peopleButtons_group.setVisibility(View.VISIBLE);
                            fragment.viewGradientWhite.setVisibility(View.VISIBLE);
                        }
                        // For example, deleting one of three rows leaves two, which hides the
                        // button group and the gradient. Deleting the last row shows them again.
                        if (fragment.adapter.getMembers().size() == 2) {
                            fragment.peopleButtons_group.setVisibility(View.GONE);
                            fragment.viewGradientWhite.setVisibility(View.GONE);
                        }
                        fragment.adapter.notifyItemRemoved(viewHolder.getAdapterPosition());
                        fragment.adapter.notifyItemRangeChanged(viewHolder.getAdapterPosition(),
                            fragment.adapter.getItemCount());
                    }
                }
            }
        ));
    }
}
