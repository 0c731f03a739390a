/*
 * Binds the seven views of the products layout into a ProductsFragment's fields and clears them
 * again. inject resolves each id under source with findRequiredView, which fails when the view is
 * absent, then castView converts it to the field's declared type; reset sets all seven fields back
 * to null. The fragment's click and list code uses these fields, so inject must run before any of
 * it.
 */
package com.dratatia.Products;

import android.view.View;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class ProductsFragment$$ViewInjector<T extends ProductsFragment>
		implements ButterKnife.Injector<T> {
	@Override
	public void inject(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.lst_product_category,
				"field 'lst_product_category'");
		target.lst_product_category = finder.castView(view,
				R.id.lst_product_category, "field 'lst_product_category'");
		view = finder.findRequiredView(source, R.id.progressBar,
				"field 'progressBar'");
		target.progressBar = finder.castView(view, R.id.progressBar,
				"field 'progressBar'");
		// rl_latest and rl_name are the two tappable rows the fragment uses to switch between the
		// latest order and the name order.
		view = finder.findRequiredView(source, R.id.rl_latest, "field 'rl_latest'");
		target.rl_latest = finder
				.castView(view, R.id.rl_latest, "field 'rl_latest'");
		view = finder.findRequiredView(source, R.id.rl_name, "field 'rl_name'");
		target.rl_name = finder.castView(view, R.id.rl_name, "field 'rl_name'");
		view = finder.findRequiredView(source, R.id.txt_latest, "field 'txt_latest'");
		target.txt_latest = finder.castView(view, R.id.txt_latest,
				"field 'txt_latest'");
		view = finder.findRequiredView(source, R.id.txt_name, "field 'txt_name'");
		target.txt_name = finder.castView(view, R.id.txt_name, "field 'txt_name'");
		view = finder.findRequiredView(source, R.id.txtUpdateProductOpeningStock,
				"field 'txtUpdateProductOpeningStock'");
		target.txtUpdateProductOpeningStock = finder.castView(view,
				R.id.txtUpdateProductOpeningStock,
				"field 'txtUpdateProductOpeningStock'");
	}

	@Override
	public void reset(T target) {
		// Nulling the fields drops the target's references to the bound views.
		target.lst_product_category = null;
		target.progressBar = null;
		target.rl_latest = null;
		target.rl_name = null;
		target.txt_latest = null;
		target.txt_name = null;
		target.txtUpdateProductOpeningStock = null;
	}
}
