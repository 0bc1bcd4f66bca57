package analytics;

import android.view.View;
import android.widget.RadioGroup;

import app.ui.binding.ListBinding;

/**
 * Debug base-URL picker: the custom URL field shows only while the "Custom URL" option (id 0) is
 * checked.
 */
public final class EnvironmentRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final ListBinding binding;

    public EnvironmentRadioListener(ListBinding binding) {
        this.binding = binding;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        binding.content.setVisibility(checkedId == 0 ? View.VISIBLE : View.GONE);
    }
}
