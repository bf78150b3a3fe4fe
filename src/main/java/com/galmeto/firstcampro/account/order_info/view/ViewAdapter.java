/*
 * Data-binding adapters that fill order-info TextViews with formatted refund and transfer text.
 * Each static method picks a string resource from the bound numbers, formats it with those numbers
 * through the TextView's context, and sets the result. showTransferBalance also sets the line
 * count to one or two. The methods share no state and run independently; those declared with
 * requireAll = true are applied only when the layout supplies every listed attribute.
 */
package com.galmeto.firstcampro.account.order_info.view;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.galmeto.firstcampro.R;

public class ViewAdapter {

	/**
	 * Refund type 0 always uses the plain count-and-cost message. Any other type also uses it when
	 * refundFlow is 0 or 1000000; otherwise it switches to a flow message whose format gets the
	 * flow value between count and cost. Example: type 1, count 3, flow 1 picks for_most_flow1 and
	 * formats (3, 1, cost).
	 */
	@BindingAdapter(value = {"refundCameraCount", "refundCost", "refundFlow", "refundType"}, requireAll = true)
	public static void showRefundExplain(TextView textView, int refundCameraCount, double refundCost, int refundFlow, int refundType) {
		int resId;
		if (refundType == 0) {
			// Counts of 0 or 1 get the single wording; only counts above 1 get the plural one.
			if (refundCameraCount > 1) {
				resId = R.string.order_info_refund_explain_for_most;
			} else {
				resId = R.string.order_info_refund_explain_for_single;
			}
			String text = textView.getContext().getString(resId, refundCameraCount, refundCost);
			textView.setText(text);
		} else {
			if (refundFlow == 0 || refundFlow == 1000000) {
				if (refundCameraCount > 1) {
					resId = R.string.order_info_refund_explain_for_most;
				} else {
					resId = R.string.order_info_refund_explain_for_single;
				}
				String text = textView.getContext().getString(resId, refundCameraCount, refundCost);
				textView.setText(text);
			} else {
				if (refundCameraCount > 1) {
					if (refundFlow > 1) {
						resId = R.string.order_info_refund_explain_for_most_flow;
					} else {
						resId = R.string.order_info_refund_explain_for_most_flow1;
					}
				} else {
					if (refundFlow > 1) {
						resId = R.string.order_info_refund_explain_for_single_flow;
					} else {
						resId = R.string.order_info_refund_explain_for_single_flow1;
					}
				}
				String text = textView.getContext().getString(resId, refundCameraCount, refundFlow, refundCost);
				textView.setText(text);
			}
		}
	}

	@BindingAdapter(value = {"transferCameraCount"})
	public static void showTransferExplain(TextView textView, int transferCameraCount) {
		int resId;
		if (transferCameraCount > 1) {
			resId = R.string.order_info_transfer_explain_for_most;
		} else {
			resId = R.string.order_info_transfer_explain_for_single;
		}
		String text = textView.getContext().getString(resId, transferCameraCount);
		textView.setText(text);
	}

	@BindingAdapter(value = {"transferSubscriptionRemainingDays"})
	public static void showTransferDays(TextView textView, Integer transferSubscriptionRemainingDays) {
		int resId;
		String text;
		if (transferSubscriptionRemainingDays != null) {
			if (transferSubscriptionRemainingDays > 1) {
				resId = R.string.order_info_transfer_subscription_remaining_days_for_most;
			} else {
				resId = R.string.order_info_transfer_subscription_remaining_days_for_single;
			}
			text = textView.getContext().getString(resId, transferSubscriptionRemainingDays);
		} else {
			text = textView.getContext().getString(R.string.unlimited);
		}
		textView.setText(text);
	}

	@BindingAdapter(value = {"transferStorage", "transferFlow"}, requireAll = true)
	public static void showTransferBalance(TextView textView, int transferStorage, int transferFlow) {
		// With zero flow only the storage line is shown, so the view is held to one line. Storage
		// 0 or 1 uses pcsphoto1, 1000000 shows the unlimited text, and any other value uses
		// pcsphoto.
		if (transferFlow == 0) {
			textView.setLines(1);
			if (transferStorage == 1 || transferStorage == 0) {
				String text = textView.getContext().getString(R.string.pcsphoto1, transferStorage);
				textView.setText(text);
			} else if (transferStorage == 1000000) {
				String text = textView.getContext().getString(R.string.unlimited);
				textView.setText(text);
			} else {
				String text = textView.getContext().getString(R.string.pcsphoto, transferStorage);
				textView.setText(text);
			}
		} else {
			// Any non-zero flow adds a second line, joined to the storage text with a newline.
			textView.setLines(2);

			if (transferStorage == 1 || transferStorage == 0) {
				// Below 3 the second format argument is 0; from 3 up it is flow / 3 with integer
				// division, so flow 10 gives 3 and flow 5 gives 1. Flow 0 or 1 uses the pcshq1
				// wording and other values use pcshq.
				if (transferFlow < 3) {
					String text;
					if (transferFlow == 1 || transferFlow == 0) {
						text = textView.getContext().getString(R.string.pcsphoto1, transferStorage) + "\n" + textView.getContext().getString(R.string.pcshq1, transferFlow, 0);
					} else {
						text = textView.getContext().getString(R.string.pcsphoto1, transferStorage) + "\n" + textView.getContext().getString(R.string.pcshq, transferFlow, 0);
					}
					textView.setText(text);
				} else {
					String text = textView.getContext().getString(R.string.pcsphoto1, transferStorage) + "\n" + textView.getContext().getString(R.string.pcshq, transferFlow, transferFlow / 3);
					textView.setText(text);
				}
			} else {
				// The pcsphoto text is built first and then replaced when storage is 1000000, so
				// that value shows unlimited on the first line, as it does in the one-line branch.
				String text = textView.getContext().getString(R.string.pcsphoto, transferStorage);
				if (transferStorage == 1000000) {
					text = textView.getContext().getString(R.string.unlimited);
				}
				if (transferFlow < 3) {
					if (transferFlow == 1 || transferFlow == 0) {
						text = text + "\n" + textView.getContext().getString(R.string.pcshq1, transferFlow, 0);
					} else {
						text = text + "\n" + textView.getContext().getString(R.string.pcshq, transferFlow, 0);
					}
				} else {
					text = text + "\n" + textView.getContext().getString(R.string.pcshq, transferFlow, transferFlow / 3);
				}
				textView.setText(text);
			}
		}
	}

}
