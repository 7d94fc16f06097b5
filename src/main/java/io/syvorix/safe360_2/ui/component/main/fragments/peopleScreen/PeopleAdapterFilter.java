/*
 * Filters a PeopleAdapter's people by name for a search query. performFiltering builds the result
 * from the adapter's filteredMembers list. publishResults writes that result into the adapter's
 * members list, reports whether any rows remain and redraws.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import android.widget.Filter;

import io.syvorix.safe360_2.repository.remote.api.models.response.Member;

import java.util.ArrayList;
import java.util.List;

class PeopleAdapterFilter extends Filter {

    final PeopleAdapter adapter;

    PeopleAdapterFilter(PeopleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence query) {
        String searchStr = query.toString();

        // An empty query returns filteredMembers unchanged. A non-empty query keeps the rows whose
        // name contains it, ignoring case, so "an" matches "Dana". If filteredMembers is null,
        // members is returned as it is.
        Object resultList = this.adapter.members;
        if (searchStr.isEmpty()) {
            resultList = this.adapter.filteredMembers;
        } else {
            if (adapter.filteredMembers != null) {
                List<Member> resList = new ArrayList<>();
                for (Member row : this.adapter.filteredMembers) {
                    if (row.getName().toUpperCase().contains(searchStr.toUpperCase())) {
                        resList.add(row);
                    }
                }
                resultList = resList;
            }
        }

        final FilterResults filterResults = new Filter.FilterResults();
        filterResults.values = resultList;
        return filterResults;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        this.adapter.members = (ArrayList<Member>) results.values;
        // The listener gets true when at least one row is shown and false for an empty result; a
        // null result skips the listener.
        if (this.adapter.enabledListener != null && this.adapter.members != null) {
            this.adapter.enabledListener.onEnabledChanged(this.adapter.members.size() > 0);

        }
        this.adapter.notifyDataSetChanged();

    }
}
