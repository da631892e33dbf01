/*
 * Connects PrepToSendActivity's annotated fields and click handlers to its layout. The constructor
 * looks up each view by id, assigns it to the matching activity field, and attaches click
 * listeners that call the activity's onClick methods. ButterKnife.bind(this) in onCreate creates
 * it after setContentView, so the views already exist. unbind reverses this: it nulls the activity
 * fields and detaches the listeners.
 */
package com.allerio.productninja.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allerio.productninja.R;

public class PrepToSendActivity_ViewBinding implements Unbinder {
    private PrepToSendActivity target;

    /**
     * Views that carry click listeners, kept so unbind can detach them. The two save buttons are
     * kept only for this, as the activity has no fields for them.
     */
    private View view2131230927;
    private View view2131230926;
    private View view2131230798;
    private View view2131230916;
    private View view2131230917;

    @UiThread
    public PrepToSendActivity_ViewBinding(PrepToSendActivity target) {
        // Uses the window's decor view as the root, so any view in the activity's layout can be
        // found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrepToSendActivity_ViewBinding(final PrepToSendActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw if the id is absent or the view has another type. A layout that
        // drops or changes one of these views therefore fails at bind time rather than later.
        target.parentScroll = Utils.findRequiredViewAsType(source, R.id.parentScroll, "field 'parentScroll'", ScrollView.class);
        target.edtEmail = Utils.findRequiredViewAsType(source, R.id.preptosend_edt_email, "field 'edtEmail'", EditText.class);
        target.edtStreetAddress = Utils.findRequiredViewAsType(source, R.id.preptosend_edt_streetaddress, "field 'edtStreetAddress'", EditText.class);
        target.edtHighValueItems = Utils.findRequiredViewAsType(source, R.id.preptosend_edt_highvalueitems, "field 'edtHighValueItems'", EditText.class);
        target.edtPickUpNuances = Utils.findRequiredViewAsType(source, R.id.preptosend_edt_pickupnuances, "field 'edtPickUpNuances'", EditText.class);
        target.edtNotesForOffice = Utils.findRequiredViewAsType(source, R.id.preptosend_edt_notesforoffice, "field 'edtNotesForOffice'", EditText.class);
        view = Utils.findRequiredView(source, R.id.preptosend_iv_clearstreetaddress, "field 'ivClearStreetAddress' and method 'onClickClearStreetAddress'");
        target.ivClearStreetAddress = Utils.castView(view, R.id.preptosend_iv_clearstreetaddress, "field 'ivClearStreetAddress'", ImageView.class);
        view2131230927 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClearStreetAddress(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.preptosend_iv_clearemail, "field 'ivClearMail' and method 'onClickClearEmail'");
        target.ivClearMail = Utils.castView(view, R.id.preptosend_iv_clearemail, "field 'ivClearMail'", ImageView.class);
        view2131230926 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClearEmail(p0);
            }
        });
        target.edtAuctionId = Utils.findRequiredViewAsType(source, R.id.preptosend_edt_auctionId, "field 'edtAuctionId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.detail_iv_clearnotesforoffice, "field 'ivClearNotesforoffice' and method 'onClickClearNotesForOffice'");
        target.ivClearNotesforoffice = Utils.castView(view, R.id.detail_iv_clearnotesforoffice, "field 'ivClearNotesforoffice'", ImageView.class);
        view2131230798 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickClearNotesForOffice(p0);
            }
        });
        // Only the click is bound for the save and Save & Send buttons; no activity field receives
        // these views.
        view = Utils.findRequiredView(source, R.id.preptosend_bottom_iv_save, "method 'onClickSave'");
        view2131230916 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSave(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.preptosend_bottom_iv_savesend, "method 'onClickSaveNSend'");
        view2131230917 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSaveNSend(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrepToSendActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.parentScroll = null;
        target.edtEmail = null;
        target.edtStreetAddress = null;
        target.edtHighValueItems = null;
        target.edtPickUpNuances = null;
        target.edtNotesForOffice = null;
        target.ivClearStreetAddress = null;
        target.ivClearMail = null;
        target.edtAuctionId = null;
        target.ivClearNotesforoffice = null;

        // Detaching the listeners drops the views' references to the anonymous listeners, which
        // hold the activity.
        view2131230927.setOnClickListener(null);
        view2131230927 = null;
        view2131230926.setOnClickListener(null);
        view2131230926 = null;
        view2131230798.setOnClickListener(null);
        view2131230798 = null;
        view2131230916.setOnClickListener(null);
        view2131230916 = null;
        view2131230917.setOnClickListener(null);
        view2131230917 = null;
    }
}
