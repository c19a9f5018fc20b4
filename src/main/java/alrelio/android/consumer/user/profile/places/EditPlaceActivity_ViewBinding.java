/*
 * Binds EditPlaceActivity's layout views to its fields and wires their click handlers. The
 * constructor looks up each view by id, casts it and stores it in the activity's field. It keeps
 * each clickable view in a field of its own and attaches a debounced listener that calls the
 * matching activity method.
 */
package alrelio.android.consumer.user.profile.places;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

/**
 * Holds the bound activity and each view that received a click listener.
 */
public class EditPlaceActivity_ViewBinding extends BaseActivity_ViewBinding {
    private EditPlaceActivity target;

    private View viewHomeButton;

    private View viewOfficeButton;

    private View viewOthersButton;

    private View viewAreaName;

    private View viewDeleteAddress;

    private View viewBack;

    private View viewAddPlace;

    public EditPlaceActivity_ViewBinding(EditPlaceActivity target) {
        // Uses the window's decor view as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public EditPlaceActivity_ViewBinding(final EditPlaceActivity target, View source) {
        // The base class binding runs before this screen's views are bound.
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView fails with this description when the bound layout lacks the id, so
        // every id looked up here must exist in it.
        view = Utils.findRequiredView(source, R.id.homeButton, "field 'homeButton' and method 'onHomeClick'");
        target.homeButton = Utils.castView(view, R.id.homeButton, "field 'homeButton'", Button.class);
        viewHomeButton = view;
        // DebouncingOnClickListener drops a click that comes right after another, so a quick
        // double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.officeButton, "field 'officeButton' and method 'onOfficeClick'");
        target.officeButton = Utils.castView(view, R.id.officeButton, "field 'officeButton'", Button.class);
        viewOfficeButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOfficeClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.othersButton, "field 'othersButton' and method 'onOthersClick'");
        target.othersButton = Utils.castView(view, R.id.othersButton, "field 'othersButton'", Button.class);
        viewOthersButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOthersClick(p0);
            }
        });
        // llSearchAddress, tvTitleAddPlace and llEditFields have no handler and are only looked up
        // and cast.
        target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchAddress, "field 'llSearchAddress'", LinearLayout.class);
        // The field is tvArea although the id is tvAreaName; a click opens the area search.
        view = Utils.findRequiredView(source, R.id.tvAreaName, "field 'tvArea' and method 'searchArea'");
        target.tvArea = Utils.castView(view, R.id.tvAreaName, "field 'tvArea'", TextView.class);
        viewAreaName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.searchArea(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvDeleteAddress, "field 'tvDeleteAddress' and method 'setDeleteAddressClick'");
        target.tvDeleteAddress = Utils.castView(view, R.id.tvDeleteAddress, "field 'tvDeleteAddress'", TextView.class);
        viewDeleteAddress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.setDeleteAddressClick(p0);
            }
        });
        target.tvTitleAddPlace = Utils.findRequiredViewAsType(source, R.id.tvTitleAddPlace, "field 'tvTitleAddPlace'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'exitActivity'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // The back icon ignores the clicked view and calls exitActivity, the same method
        // onBackPressed uses.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.exitActivity();
            }
        });
        // Save button; updatePlace does all checks before anything is stored.
        view = Utils.findRequiredView(source, R.id.btnAddPlace, "field 'btnAddPlace' and method 'updatePlace'");
        target.btnAddPlace = Utils.castView(view, R.id.btnAddPlace, "field 'btnAddPlace'", Button.class);
        viewAddPlace = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.updatePlace(p0);
            }
        });
        target.llEditFields = Utils.findRequiredViewAsType(source, R.id.llEditFields, "field 'llEditFields'", LinearLayout.class);
    }
}
