/*
 * Binds the search-area screen's views to SearchAreaActivity fields and wires two click handlers.
 * The constructor first lets the base activity binding bind its own views. It then looks up each
 * required view by id in the source view, casting it to the field's type. It attaches debounced
 * listeners to the back icon, which calls exit, and to the auto-detect text, which calls
 * autoDetectLocation. The two clickable views are kept in fields alongside the target.
 */
package alrelio.android.consumer.user.profile.places.searchArea;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.alrelio.kaspersky.welratia.R;

import alrelio.android.consumer.base.activity.BaseActivity_ViewBinding;

public class SearchAreaActivity_ViewBinding extends BaseActivity_ViewBinding {

    private SearchAreaActivity target;
    /**
     * Holds the same view object as target.ivBack, kept so its click listener can be reached
     * later.
     */
    private View backView;
    private View autoDetectView;

    /**
     * Uses the window's decor view as the search root, so an id anywhere in the activity's view
     * tree can be found. The activity's content must already be set, or the required lookups below
     * throw.
     */
    public SearchAreaActivity_ViewBinding(SearchAreaActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchAreaActivity_ViewBinding(final SearchAreaActivity target, View source) {
        // The base binding runs first, so inherited fields are bound before the screen's own
        // fields.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent or the view has another type. The
        // quoted text names the field in that error.
        target.tvTitleArea = Utils.findRequiredViewAsType(source, R.id.tvTitleArea,
                "field 'tvTitleArea'", TextView.class);
        // This view is used both as a field and as a click target, so the error text names both
        // the field and the method.
        View view = Utils.findRequiredView(source, R.id.ivBack,
                "field 'ivBack' and method 'exit'");
        target.ivBack = Utils.castView(view, R.id.ivBack,
                "field 'ivBack'", ImageView.class);
        backView = view;
        // A debounced listener ignores a second tap that comes right after the first, so a rapid
        // double tap calls exit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.exit();
            }
        });
        // The field rvSuggestions is bound to the id rvPlaceSuggestions, so renaming either side
        // means updating this line.
        target.rvSuggestions = Utils.findRequiredViewAsType(source, R.id.rvPlaceSuggestions,
                "field 'rvSuggestions'", RecyclerView.class);
        target.rvSavedAddresses = Utils.findRequiredViewAsType(source, R.id.rvSavedAddresses,
                "field 'rvSavedAddresses'", RecyclerView.class);
        target.llSearchAddress = Utils.findRequiredViewAsType(source, R.id.llSearchAddress,
                "field 'llSearchAddress'", LinearLayout.class);
        target.etSearchView = Utils.findRequiredViewAsType(source, R.id.etSearchView,
                "field 'etSearchView'", EditText.class);
        target.tvSearchResultsTitle = Utils.findRequiredViewAsType(source, R.id.tvSearchResultsTitle,
                "field 'tvSearchResultsTitle'", TextView.class);
        target.tvSavedAddressesTitle = Utils.findRequiredViewAsType(source, R.id.tvSavedAddressesTitle,
                "field 'tvSavedAddressesTitle'", TextView.class);
        target.loader = Utils.findRequiredViewAsType(source, R.id.loader,
                "field 'loader'", CircularProgressIndicator.class);
        target.tvPlaceInstruction = Utils.findRequiredViewAsType(source, R.id.tvPlaceInstruction,
                "field 'tvPlaceInstruction'", TextView.class);
        target.tvTitleAreaDescription = Utils.findRequiredViewAsType(source, R.id.tvTitleAreaDescription,
                "field 'tvTitleAreaDescription'", TextView.class);
        // This view has no field on the activity, only a click handler, and the handler receives
        // the tapped view.
        View view2 = Utils.findRequiredView(source, R.id.tvAutoDetect,
                "method 'autoDetectLocation'");
        autoDetectView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.autoDetectLocation(view);
            }
        });
    }
}
