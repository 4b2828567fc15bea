/*
 * Base for dialog content controllers: it fixes the layout id, creates a hidden-state view holder,
 * binds the title and two buttons from a content view, and sends confirm and cancel clicks to
 * abstract hooks along with the stored dialog. Calls must go initState, then bindViews, then
 * bindClicks or refresh, because each step reads fields that the step before it sets.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

public abstract class BaseDialogController implements View.OnClickListener, DialogController{

	private BaseViewHolder state;

	private Dialog dialog;

	protected Button cancelButton;

	protected Button confirmButton;

	private TextView titleView;

	/**
	 * Needs both initState and bindViews to have run first; otherwise state or titleView is still
	 * null here.
	 */
	@Override
	public void refresh() {
		this.state.refresh();

		this.titleView.setText(this.getTitleText());
	}

	@Override
	public void onClick(View v) {
		// Ids other than confirm and cancel are ignored, and the dialog passed on is whatever
		// setDialog stored, which may be null.
		if (v.getId() == ResourceIds.dialogConfirmId) {
			this.onConfirm(this.dialog);
		}else if (v.getId() == ResourceIds.dialogCancelId) {
			this.onCancel(this.dialog);
		}
	}

	protected abstract String getTitleText();

	protected abstract void onConfirm(Dialog dialog);

	protected abstract String getButtonText();

	protected abstract void onCancel(Dialog dialog);

	@Override
	public final int getLayoutId() {
		return ResourceIds.dialogLayout;
	}

	@Override
	public final BaseViewHolder createState() {
		return new HiddenStateController(this);
	}

	/**
	 * 设置dialog对象
	 */
	public final void setDialog(final Dialog dialog) {
		this.dialog = dialog;
	}

	/**
	 * 根据当前操作附加状态设置
	 */
	public final void initState() {
		this.state = this.createState();
	}

	/**
	 * 
	 * 绑定view
	 */
	public final void bindViews(final View contentView) {
		this.state.bindViews(contentView);

		this.titleView = (TextView) contentView
				.findViewById(ResourceIds.dialogTitleId);

		this.confirmButton = (Button) contentView
				.findViewById(ResourceIds.dialogConfirmId);

		this.cancelButton = (Button) contentView
				.findViewById(ResourceIds.dialogCancelId);

		contentView.findViewById(ResourceIds.dialogFocusId);
	}

	/* 控件点击事件绑定 */
	public final void bindClicks() {
		this.confirmButton.setOnClickListener(this);
		this.cancelButton.setOnClickListener(this);
	}

}
