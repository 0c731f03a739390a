/*
 * Binds CarouselActivity's sign-in and sign-up buttons by view id; ButterKnife.bind(this) in the
 * activity creates this binding, and unbind clears both fields.
 */
package com.dratatia.SalesBilling;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dratatia.supershop.R;

public class CarouselActivity_ViewBinding implements Unbinder
{
	private CarouselActivity target;
	
	public CarouselActivity_ViewBinding(CarouselActivity target)
	{
		this(target, target.getWindow().getDecorView());
	}
	
	public CarouselActivity_ViewBinding(CarouselActivity target, View source)
	{
		this.target = target;
		// Optional lookup: a missing id leaves the field null instead of throwing.
		target.btn_sign_in = Utils.findOptionalViewAsType(source, R.id.btn_sign_in, "field 'btn_sign_in'", Button.class);
		target.btn_sign_up = Utils.findOptionalViewAsType(source, R.id.btn_sign_up, "field 'btn_sign_up'", Button.class);
	}
	
	@Override
	public void unbind()
	{
		CarouselActivity target = this.target;
		
		// A second unbind fails here because the first call set target to null.
		if (target == null)
		{
			throw new IllegalStateException("Bindings already cleared.");
		}
		
		this.target = null;
		
		target.btn_sign_in = null;
		target.btn_sign_up = null;
	}
}
