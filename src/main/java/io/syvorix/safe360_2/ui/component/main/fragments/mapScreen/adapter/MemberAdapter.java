/*
 * Shows a list of Member objects as round photos in a RecyclerView and reports a tap on a photo to
 * a MemberClickListener. setMembers replaces the whole list and redraws it. onCreateViewHolder
 * inflates one row per holder, and onBindViewHolder passes the member at a position to
 * MemberHolder.bind, which loads the photo with Glide.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import io.syvorix.safe.R;
import io.syvorix.safe360_2.repository.remote.api.models.response.Member;

import java.util.List;

public class MemberAdapter extends RecyclerView.Adapter {

    private List<Member> members;
    private MemberClickListener clickListener;

    @Override
    public int getItemCount() {
        // A list that was never set, or was set to null, counts as empty, so no rows are bound.
        return members == null ? 0 : members.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MemberHolder) {
            ((MemberHolder) holder).bind(members.get(position));
        }
    }

    @Override
    @SuppressLint("InflateParams")
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
            .inflate(R.layout.abc_member_on_map_item, parent, false);

        return new MemberHolder(view);
    }

    /**
     * Keeps the caller's list object and redraws every row; later changes to that list show up
     * only after another notify call.
     */
    public void setMembers(List<Member> members) {
        this.members = members;
        notifyDataSetChanged();
    }

    public void setClickListener(MemberClickListener clickListener) {
        this.clickListener = clickListener;
    }

    class MemberHolder extends RecyclerView.ViewHolder {

        CircleImageView civUserPhoto;
        private Member boundMember;

        MemberHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void bind(Member member) {
            boundMember = member;
            // The listener is attached only on the first bind of each holder. The member and position
            // are read when the click happens.
            if (!civUserPhoto.hasOnClickListeners()) {
                // clickListener and the position are both read at click time, so setClickListener
                // must run before the first tap. A holder that has left the adapter reports
                // position -1 (RecyclerView.NO_POSITION).
                civUserPhoto.setOnClickListener(view -> clickListener.onMemberClick(boundMember, getAdapterPosition()));
            }
            // A member with id -1 gets no image load, so the photo keeps whatever the view already
            // showed.
            if (member.getId() != -1) {
                Glide.with(itemView.getContext()).load(member.getImage()).into(civUserPhoto);
            }
        }
    }

    public interface MemberClickListener {
        void onMemberClick(Member member, int position);
    }
}
