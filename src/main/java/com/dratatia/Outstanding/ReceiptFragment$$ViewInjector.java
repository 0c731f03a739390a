/*
 * Binds the four views of the receipt layout into a ReceiptFragment's fields and clears them
 * again. inject looks up each view by id under source with findRequiredView, which fails when the
 * view is absent, then casts it to the field's declared type; reset sets the same four fields back
 * to null.
 */
package com.dratatia.Outstanding;

import android.view.View;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class ReceiptFragment$$ViewInjector<T extends ReceiptFragment>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The description string names the field, so an error for a missing view can say which
		// field it was meant for.
		view = finder.findRequiredView(source, R.id.lst_receipt,
				"field 'lst_receipt'");
		target.lst_receipt = finder.castView(view, R.id.lst_receipt,
				"field 'lst_receipt'");
		view = finder.findRequiredView(source, R.id.emptyElement,
				"field 'emptyElement'");
		target.emptyElement = finder.castView(view, R.id.emptyElement,
				"field 'emptyElement'");
		view = finder
				.findRequiredView(source, R.id.img_add, "field 'img_add'");
		target.img_add = finder.castView(view, R.id.img_add, "field 'img_add'");
		view = finder.findRequiredView(source, R.id.txtAdjustOnAccount,
				"field 'txtAdjustOnAccount'");
		target.txtAdjustOnAccount = finder.castView(view,
				R.id.txtAdjustOnAccount, "field 'txtAdjustOnAccount'");
	}

	@Override
	public void reset(T target) {
		target.lst_receipt = null;
		target.emptyElement = null;
		target.img_add = null;
		target.txtAdjustOnAccount = null;
	}
}
