/*
 * Shows recorded throwables in a RecyclerView and reports taps by record id. throwables starts as
 * an empty list, and getItemCount and onBindViewHolder both read it. onCreateViewHolder inflates a
 * row whose ViewHolder listens for clicks on the root view. onBindViewHolder fills that row and
 * stores the record's id in the holder, so a later click can pass the id to the listener.
 */
package app.jaldador.observers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LogEntryBinding;
import java.util.Collections;
import com.chuckerteam.chucker.internal.data.entity.RecordedThrowableTuple;
import kotlin.jvm.internal.Intrinsics;

import com.pelvonor.pagarbook.jaldador.R;

import java.text.DateFormat;
import java.util.List;

public final class ThrowableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final OnThrowableClickListener listener;
    /**
     * Public and replaceable from outside. Until it is replaced, the list has no rows.
     */
    public List<RecordedThrowableTuple> throwables;

    public final class ThrowableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * Set on every bind and null before the first one. A click on a holder with no id is
         * ignored.
         */
        public Long throwableId;
        public final LogEntryBinding binding;

        public ThrowableViewHolder(LogEntryBinding logEntryBinding) {
            super(logEntryBinding.root);
            Intrinsics.checkNotNullParameter(ThrowableListAdapter.this, "this$0");
            this.binding = logEntryBinding;
            // The holder itself handles clicks on the whole row.
            logEntryBinding.root.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            Intrinsics.checkNotNullParameter(view, "v");
            Long l = this.throwableId;
            if (l != null) {
                ThrowableListAdapter throwableListAdapter = ThrowableListAdapter.this;
                long longValue = l.longValue();
                OnThrowableClickListener onThrowableClickListener = throwableListAdapter.listener;
                getBindingAdapterPosition();
                onThrowableClickListener.onThrowableClick(longValue);
            }
        }
    }

    public interface OnThrowableClickListener {
        void onThrowableClick(long j);
    }

    public ThrowableListAdapter(OnThrowableClickListener onThrowableClickListener) {
        Intrinsics.checkNotNullParameter(onThrowableClickListener, "listener");
        this.listener = onThrowableClickListener;
        this.throwables = Collections.emptyList();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.throwables.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThrowableViewHolder throwableViewHolder = (ThrowableViewHolder) viewHolder;
        // Rows map one-to-one to list indices, so i must be below getItemCount at bind time.
        RecordedThrowableTuple throwableSummary = this.throwables.get(i);
        Intrinsics.checkNotNullParameter(throwableSummary, "throwable");
        LogEntryBinding logEntryBinding = throwableViewHolder.binding;
        throwableViewHolder.throwableId = throwableSummary.getId();
        logEntryBinding.tagText.setText(throwableSummary.getTag());
        logEntryBinding.classText.setText(throwableSummary.getClazz());
        logEntryBinding.messageText.setText(throwableSummary.getMessage());
        // java.text.DateFormat style 3 is SHORT and style 2 is MEDIUM, so the row shows a short
        // date followed by a medium time in the default locale.
        logEntryBinding.dateText.setText(DateFormat.getDateTimeInstance(3, 2).format(throwableSummary.getDate()));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        LogEntryBinding logEntryBinding = LogEntryBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chucker_list_item_throwable, viewGroup, false));
        return new ThrowableViewHolder(logEntryBinding);
    }
}
