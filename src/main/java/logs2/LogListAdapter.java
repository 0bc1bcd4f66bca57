/*
 * Groupie item that shows one AttendanceLogResponseItem as a card. createViewHolder wraps the
 * item_log_list view in an ItemLogListBinding, and bind fills in the name and salary type, then
 * builds one icon row per log. Each row's thumbnail loads through Glide, either from the log's
 * thumbnail URL or, when the log has no image URLs, from a photo file under the app data
 * directory. A person icon is shown when neither exists. A Glide listener makes the row clickable
 * only once its image loads, and the click opens showPhotoDialog.
 */
package logs2;

import androidx.viewbinding.ViewBindings;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.pelvonor.pagarbook.jaldador.R;

import java.io.File;

import app.binding.IconRowBinding;
import app.binding.ItemLogListBinding;
import app.jaldador.staff.SalaryLabels;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import attendance.AttendanceLog;
import attendance.AttendanceLogResponseItem;
import com.xwray.groupie.viewbinding.BindableItem;
import androidx.viewbinding.ViewBinding;

public final class LogListAdapter
    extends BindableItem {
    public static final int DEFAULT_VALUE;
    public final AttendanceLogResponseItem logGroup;

    static {
        DEFAULT_VALUE = 0;
    }

    public LogListAdapter(AttendanceLogResponseItem attendanceLogResponseItem) {
        this.logGroup = attendanceLogResponseItem;
    }

    /**
     * Inflates dialog_log_detail, shows it in an AlertDialog and loads str, which is a URL or a
     * local file path, into the photo view; the close icon gets a type-0
     * DialogDismissClickListener. If the close icon or then the photo view is missing, it throws a
     * NullPointerException naming the id held in i.
     */
    public static final void showPhotoDialog(LogListAdapter logListAdapter, Context context, String str) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.dialog_log_detail, (ViewGroup) null, false);
        int i = R.id.iv_close;
        View imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_close);
        if (imageView != null) {
            i = R.id.iv_photo;
            ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_photo);
            if (imageView2 != null) {
                LinearLayout linearLayout = (LinearLayout) inflate;
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setView(linearLayout);
                // show creates and displays the dialog in one call, and the close icon dismisses
                // the instance it returns.
                AlertDialog alertDialog = builder.show();
                imageView.setOnClickListener(new DialogDismissClickListener(alertDialog, 0));
                Glide.with(context).load(str).into(imageView2);
                return;
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.item_log_list;
    }

    /**
     * Uses the binding made by createViewHolder. All rows are rebuilt on every call, so nothing
     * depends on what an earlier bind left in the view.
     */
    @Override
    public final void bind(ViewBinding viewBinding, int i) {
        int i2;
        ItemLogListBinding vBinding = (ItemLogListBinding) viewBinding;
        Intrinsics.checkNotNullParameter(vBinding, "viewBinding");
        vBinding.tvName.setText(this.logGroup.getName());
        // With a null salary type, tvType is cleared.
        if (this.logGroup.getSalaryType() != null) {
            Context context = vBinding.root.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "viewBinding.root.context");
            // Example: a salary type whose label is X yields the text " | X".
            vBinding.tvType.setText(Intrinsics.stringPlus(" | ", SalaryLabels.salaryTypeName(context, this.logGroup.getSalaryType())));
        } else {
            vBinding.tvType.setText("");
        }
        // A recycled card still holds the rows from its previous bind; clearing them first keeps
        // rows from piling up. A null log list leaves only the name and type.
        vBinding.llLogs.removeAllViews();
        Iterable logs = this.logGroup.getLogs();
        if (logs != null) {
            for (AttendanceLog attendanceLog : (Iterable<AttendanceLog>) logs) {
                ViewGroup linearLayout = vBinding.llLogs;
                Context context2 = vBinding.root.getContext();
                Intrinsics.checkNotNullExpressionValue(context2, "viewBinding.root.context");
                LinearLayout linearLayout2 = vBinding.llLogs;
                Intrinsics.checkNotNullExpressionValue(linearLayout2, "viewBinding.llLogs");
                // The container is passed only for its layout params. attachToRoot is false
                // because the row is added with addView once its views are filled.
                View inflate = LayoutInflater.from(context2).inflate(R.layout.item_log, linearLayout2, false);
                // i3 tracks the id being looked up (image, then subtitle, then title), so the
                // exception below names the first missing view.
                int i3 = R.id.iv_image;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.iv_image);
                if (imageView != null) {
                    i3 = R.id.tv_subtitle;
                    TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_subtitle);
                    if (textView != null) {
                        i3 = R.id.tv_title;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.tv_title);
                        if (textView2 != null) {
                            LinearLayout linearLayout3 = (LinearLayout) inflate;
                            IconRowBinding logBinding = new IconRowBinding(linearLayout3, imageView, textView, textView2);
                            textView2.setText(attendanceLog.getTitle());
                            textView.setText(attendanceLog.getDescription());
                            if (attendanceLog.getImageUrls() != null) {
                                String thumbnailUrl = attendanceLog.getImageUrls().getThumbnailUrl();
                                // i2 is 1 for a null or blank thumbnail URL, such as "" or "  ",
                                // and 0 otherwise; only 0 starts a Glide load.
                                if (thumbnailUrl == null || StringsKt.isBlank(thumbnailUrl)) {
                                    i2 = 1;
                                } else {
                                    i2 = 0;
                                }
                                if (i2 == 0) {
                                    // LogPhotoUrlTarget makes the icon clickable only after this
                                    // load succeeds, so a failed load leaves the row without a
                                    // click handler.
                                    Glide.with(context2).load(attendanceLog.getImageUrls().getThumbnailUrl())
                                            .centerCrop().listener(new LogPhotoUrlTarget(logBinding, attendanceLog, this, context2)).into(imageView);
                                } else {
                                    imageView.setImageResource(R.drawable.ic_person);
                                }
                            } else {
                                // Without image URLs, fall back to a locally stored photo for this timestamp.
                                Long timestamp = attendanceLog.timestamp;
                                // getPhotoPath returns "" when no file exists, so this check also
                                // covers timestamps with no stored photo. The method is called
                                // again below to get the path to load.
                                if (timestamp != null && !Intrinsics.areEqual(getPhotoPath(context2, timestamp), "")) {
                                    Glide.with(context2)
                                            .load(getPhotoPath(context2, attendanceLog.timestamp)).centerCrop().listener(new LogPhotoFileTarget(logBinding, this, context2, attendanceLog)).into(imageView);
                                } else {
                                    imageView.setImageResource(R.drawable.ic_person);
                                }
                            }
                            Intrinsics.checkNotNullExpressionValue(linearLayout3, "logBinding.root");
                            linearLayout.addView(linearLayout3);
                            continue;
                        }
                    }
                }
                // Reached only when a findChildViewById call returned null; getResourceName turns
                // i3 into the resource name shown in the message.
                throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i3)));
            }
        }
    }

    /**
     * Looks up the card's child views by id in the order ll_logs, tv_name, tv_type, with i
     * tracking the current id so the exception names the first one missing. view must be the
     * CardView root of item_log_list, or the cast fails.
     */
    @Override
    public final ViewBinding createViewHolder(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        int i = R.id.ll_logs;
        LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, R.id.ll_logs);
        if (linearLayout != null) {
            i = R.id.tv_name;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.tv_name);
            if (textView != null) {
                i = R.id.tv_type;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.tv_type);
                if (textView2 != null) {
                    return new ItemLogListBinding((CardView) view, linearLayout, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    /**
     * Builds <dataDir>/images/log_<j>.jpg and returns that path if the file exists, otherwise an
     * empty string. For example, j = 42 gives .../images/log_42.jpg. Callers treat the empty
     * string as meaning no photo.
     */
    public final String getPhotoPath(Context context, long j) {
        String str;
        File file = new File(Intrinsics.stringPlus(context.getApplicationInfo().dataDir, "/images") + "/log_" + j + ".jpg");
        if (file.exists()) {
            str = file.getPath();
            Intrinsics.checkNotNullExpressionValue(str, "{\n            file.path\n        }");
        } else {
            str = "";
        }
        return str;
    }
}
