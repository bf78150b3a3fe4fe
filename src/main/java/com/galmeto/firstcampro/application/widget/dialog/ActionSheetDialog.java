/*
 * Shows a bottom-anchored list of text choices as a DialogFragment, built through the nested
 * Builder, which packs the item labels and optional per-row enabled flags into the arguments
 * Bundle and sets the listeners on the instance. When the view is created, the arguments are read
 * back, one row is inflated per label with a background chosen by its position, and the rows are
 * then enabled or disabled by index. Tapping a row dismisses the dialog and then reports that
 * row's index. The layout's own handler reports -1 unless the tapped view is the cancel button.
 * onResume stretches the window to the full screen width.
 */
package com.galmeto.firstcampro.application.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import org.xutils.common.util.DensityUtil;
import com.galmeto.firstcampro.R;
import com.galmeto.firstcampro.databinding.WifiDialogActionSheetLayoutBinding;

/**
 * Action Sheet Dialog
 */
public class ActionSheetDialog extends DialogFragment {

    /**
     * Interface of item click listener
     */
    public interface OnClickListener {
        /**
         * called when a item has been clicked
         *
         * @param which The position of the clicked item, or -1
         */
        void onItemClick(int which);
    }

    /**
     * Row labels in display order; the index of each label is the value passed to onItemClick when
     * its row is tapped.
     */
    private String[] items;
    /**
     * Enabled flag per row, matched to rows by index; may be null, or shorter or longer than
     * items.
     */
    private boolean[] enableOptions;
    /**
     * Set only through the Builder and held on the instance rather than in the arguments.
     */
    private OnClickListener onClickListener;
    private OnDismissListener onDismissListener;

    private WifiDialogActionSheetLayoutBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle args) {
        // Inflates without attaching, since the dialog window adds the returned root itself.
        binding = DataBindingUtil.inflate(
                        inflater,
                        R.layout.wifi_dialog_action_sheet_layout,
                        parent,
                        false);

        // Arguments must be non-null here; build() always sets them, so a dialog not made by the
        // Builder fails on the first read.
        bindDataFromArgs(getArguments());

        initItems();

        bindEventHandler();

        // Anchors the window to the bottom of the screen and sets a slide-up animation style
        // before the view is returned.
        WindowManager.LayoutParams wl = getDialog().getWindow().getAttributes();
        wl.gravity = Gravity.BOTTOM;
        wl.windowAnimations = R.style.DialogBottomToTopAnim;
        getDialog().getWindow().setAttributes(wl);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return binding.getRoot();
    }

    private void bindDataFromArgs(Bundle args) {
        items = args.getStringArray("ITEMS");
        enableOptions = args.getBooleanArray("ENABLE_OPTIONS");
    }

    private void setOnDismissListener(OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (onDismissListener != null) {
            onDismissListener.onDismiss(dialog);
        }
    }

    private void initItems() {
        // With no labels nothing is inflated, and the enable flags are ignored too, since that
        // pass is nested in this branch.
        boolean flag = items != null && items.length > 0;
        if (flag) {
            for (int i = 0; i < items.length; i++) {
                View itemView = LayoutInflater.from(getContext()).inflate(R.layout.wifi_dialog_action_sheet_item_layout, null);
                TextView item = itemView.findViewById(R.id.tv_item);
                item.setText(items[i]);
                // Background by position: a lone row gets the single shape, otherwise the first
                // gets top, the last bottom and the rest middle; for three labels that is top,
                // middle, bottom.
                if (i == 0) {
                    if (i == items.length - 1) {
                        item.setBackgroundResource(R.drawable.wifi_dialog_action_sheet_single_bg);
                    } else {
                        item.setBackgroundResource(R.drawable.wifi_dialog_action_sheet_top_bg);
                    }
                } else {
                    if (i == items.length - 1) {
                        item.setBackgroundResource(R.drawable.wifi_dialog_action_sheet_bottom_bg);
                    } else {
                        item.setBackgroundResource(R.drawable.wifi_dialog_action_sheet_middle_bg);
                    }
                }
                // The index is stored on the view so the click handler can read it back when the
                // row is tapped.
                item.setTag(i);
                item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int which = (int) v.getTag();
                        // Dismisses before calling the listener, so the callback runs with the
                        // dialog already closing.
                        dismiss();
                        if (onClickListener != null) {
                            onClickListener.onItemClick(which);
                        }
                    }
                });
                binding.llActionSheetItemContainer.addView(itemView);
            }

            // Runs only after every row is added, because flag i is applied to the container's
            // child at i; flags past the last row find no child and are skipped.
            flag = enableOptions != null && enableOptions.length > 0;
            if (flag) {
                for (int i = 0; i < enableOptions.length; i++) {
                    View view = binding.llActionSheetItemContainer.getChildAt(i);
                    if (view != null) {
                        // Only a RelativeLayout row is touched, and its first child is the view
                        // that gets enabled or disabled; other row types keep their default state.
                        boolean isRelativeLayout = view instanceof RelativeLayout;
                        if (isRelativeLayout) {
                            RelativeLayout layout = (RelativeLayout) view;
                            View btnItem = layout.getChildAt(0);
                            btnItem.setEnabled(enableOptions[i]);
                        }
                    }
                }
            }
        }
    }

    private void bindEventHandler() {
        // Handler for views bound in the layout itself: every tap dismisses, and any view other
        // than the cancel button reports -1 to the item listener.
        binding.setHandler(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (v.getId() != R.id.btn_cancel) {
                    if (onClickListener != null) {
                        onClickListener.onItemClick(-1);
                    }
                }
            }
        });
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Hides the title bar and clears the window background so only the layout's own shapes are
        // drawn.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume so the window takes the full screen width, with height fitting the
        // rows.
        int width = DensityUtil.getScreenWidth();
        getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public ActionSheetDialog show(FragmentManager fm) {
        // Uses the class name as the fragment tag and returns this dialog so the call can be
        // chained off build().
        super.show(fm, ActionSheetDialog.class.getSimpleName());
        return this;
    }

    /**
     * Action Sheet Dialog builder
     */
    public static class Builder {
        private Context context;
        private String[] items;
        private boolean[] enableOptions;
        private OnClickListener onClickListener;
        private OnDismissListener onDismissListener;

        /**
         * Keeps the application context rather than the one passed in.
         */
        public Builder(Context context) {
            this.context = context.getApplicationContext();
        }


        public Builder setItem(String[] items) {
            this.items = items;
            return this;
        }

        public Builder setEnableOptions(boolean[] enableOptions) {
            this.enableOptions = enableOptions;
            return this;
        }

        public Builder setOnClickListener(OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
            return this;
        }

        public Builder setOnDismissListener(OnDismissListener onDismissListener) {
            this.onDismissListener = onDismissListener;
            return this;
        }

        /**
         * Only the two arrays go into the arguments; the listeners are set on the new instance
         * directly. The dialog stays cancelable, so back or an outside tap can close it, which
         * fires the dismiss listener but no item click.
         */
        public ActionSheetDialog build() {
            Bundle args = new Bundle();
            args.putStringArray("ITEMS", items);
            args.putBooleanArray("ENABLE_OPTIONS", enableOptions);

            ActionSheetDialog dialog = new ActionSheetDialog();
            dialog.setCancelable(true);
            dialog.setOnClickListener(onClickListener);
            dialog.setOnDismissListener(onDismissListener);
            dialog.setArguments(args);
            return dialog;
        }
    }
}
