/*
 * Binds the four widgets of the payment list screen to a PaymentFragment and later clears them.
 * ButterKnife reaches this class through the fragment's ButterKnife.inject call in onCreateView.
 * reset drops the same four references so the fragment keeps no views after they are gone.
 */
package com.dratatia.Outstanding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dratatia.supershop.R;

public class PaymentFragment$$ViewInjector<T extends PaymentFragment> implements ButterKnife.Injector<T>
{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source)
    {
        // A missing id makes findRequiredView fail with the field name from the string. A view of
        // the wrong class makes castView fail in the same way.
        target.lst_receipt = ((ListView)finder.castView((View)finder.findRequiredView(source, R.id.lst_receipt, "field 'lst_receipt'"), R.id.lst_receipt, "field 'lst_receipt'"));
        target.emptyElement = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.emptyElement, "field 'emptyElement'"), R.id.emptyElement, "field 'emptyElement'"));
        target.img_add = ((ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.img_add, "field 'img_add'"), R.id.img_add, "field 'img_add'"));
        target.txtAdjustOnAccount = ((TextView)finder.castView((View)finder.findRequiredView(source, R.id.txtAdjustOnAccount, "field 'txtAdjustOnAccount'"), R.id.txtAdjustOnAccount, "field 'txtAdjustOnAccount'"));
    }

    @Override
    public void reset(T target)
    {
        target.lst_receipt = null;
        target.emptyElement = null;
        target.img_add = null;
        target.txtAdjustOnAccount = null;
    }
}
