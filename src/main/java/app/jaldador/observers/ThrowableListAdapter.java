package app.jaldador.observers;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.binding.LogEntryBinding;
import common.EmptyListHolder;
import throwable.ThrowableSummary;
import util.Checks;

import com.pelvonor.pagarbook.jaldador.R;

import java.text.DateFormat;
import java.util.List;

/**
 * Lists throwable summaries and forwards a tap on a row to the listener as that row's id.
 */
public final class ThrowableListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final OnThrowableClickListener listener;
    public List<ThrowableSummary> throwables;

    public final class ThrowableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        /**
         * This stays null until the holder is first bound, so a tap before then is ignored.
         */
        public Long throwableId;
        public final LogEntryBinding binding;

        public ThrowableViewHolder(LogEntryBinding logEntryBinding) {
            super(logEntryBinding.root);
            Checks.checkNotNullParameter(ThrowableListAdapter.this, "this$0");
            this.binding = logEntryBinding;
            // The whole row is the click target.
            logEntryBinding.root.setOnClickListener(this);
        }

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            Checks.checkNotNullParameter(view, "v");
            Long l = this.throwableId;
            if (l != null) {
                ThrowableListAdapter throwableListAdapter = ThrowableListAdapter.this;
                long longValue = l.longValue();
                OnThrowableClickListener onThrowableClickListener = throwableListAdapter.listener;
                f();
                onThrowableClickListener.onThrowableClick(longValue);
            }
        }
    }

    public interface OnThrowableClickListener {
        void onThrowableClick(long j);
    }

    public ThrowableListAdapter(OnThrowableClickListener onThrowableClickListener) {
        Checks.checkNotNullParameter(onThrowableClickListener, "listener");
        this.listener = onThrowableClickListener;
        // The adapter starts with the shared empty list, so getItemCount is 0 before any data
        // arrives.
        this.throwables = EmptyListHolder.INSTANCE;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.throwables.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        ThrowableViewHolder throwableViewHolder = (ThrowableViewHolder) viewHolder;
        ThrowableSummary throwableSummary = this.throwables.get(i);
        Checks.checkNotNullParameter(throwableSummary, "throwable");
        LogEntryBinding logEntryBinding = throwableViewHolder.binding;
        // The id is replaced on every bind, so a recycled holder reports the row it now shows.
        throwableViewHolder.throwableId = throwableSummary.id;
        logEntryBinding.tagText.setText(throwableSummary.tag);
        logEntryBinding.clazzText.setText(throwableSummary.clazz);
        logEntryBinding.messageText.setText(throwableSummary.message);
        // SHORT date and MEDIUM time, matching the detail screen's subtitle.
        logEntryBinding.dateText.setText(DateFormat.getDateTimeInstance(3, 2).format(throwableSummary.date));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Checks.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. The parent is passed
        // only to supply layout params.
        LogEntryBinding logEntryBinding = LogEntryBinding.bind(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.chucker_list_item_throwable, viewGroup, false));
        return new ThrowableViewHolder(logEntryBinding);
    }
}
