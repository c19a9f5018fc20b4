/*
 * Shows a full-screen list of instructions with an OK button. OK either opens a follow-up screen
 * or finishes with RESULT_OK. The factories put the list, plus either a next intent or a title,
 * into the intent extras. onCreate sets the layout, then readIntentExtras reads the extras and
 * initView builds the list, or finishes when the list is missing or empty. Tapping the root layout
 * outside the container exits, while the container swallows its own taps.
 */
package alrelio.android.consumer.common.instruction;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.di3.ActivityInjector;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import logging.Logger;

import java.util.ArrayList;

import app.config.AppHelper;

import alrelio.android.consumer.base.activity.BaseActivity;

import mvp.BaseView;

public class InstructionsActivity extends BaseActivity {

    /**
     * Set by InstructionsActivityMembersInjector and handed to every row for image loading.
     */
    RequestManager imageLoader;

    @BindView(R.id.rvInstructions)
    RecyclerView rvInstructions;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.tvTitle)
    TextView tvTitle;

    @BindView(R.id.btnOk)
    Button btnOk;

    private ArrayList<Instruction> instructions;
    private String title;

    /**
     * Decides what OK does: when non-null the activity moves on to it, otherwise it returns
     * RESULT_OK.
     */
    private Intent nextIntent;

    /**
     * Sets no title, so the title view is not made visible.
     */
    public static Intent newIntentWithNext(Context context,
                                           ArrayList<Instruction> instructions,
                                           Intent nextIntent) {
        Intent intent = new Intent(context, InstructionsActivity.class);
        intent.putExtra("instructions", instructions);
        intent.putExtra("nextIntent", nextIntent);
        return intent;
    }

    /**
     * Sets no next intent, so OK finishes with RESULT_OK.
     */
    public static Intent newIntentWithTitle(Context context,
                                            ArrayList<Instruction> instructions,
                                            String title) {
        Intent intent = new Intent(context, InstructionsActivity.class);
        intent.putExtra("instructions", instructions);
        intent.putExtra("Title", title);
        return intent;
    }

    private void readIntentExtras() {
        Intent extras = getIntent();
        if (extras != null) {
            instructions = extras.getParcelableArrayListExtra("instructions");
            nextIntent = extras.getParcelableExtra("nextIntent");
            title = extras.getStringExtra("Title");
            // Runs only after all three extras are read, because it uses both the title and the
            // list.
            initView();
        } else {
            finish();
        }
    }

    private void initView() {
        // The title view is made visible only when a title is present.
        if (!TextUtils.isEmpty(title)) {
            tvTitle.setText(title);
            tvTitle.setVisibility(View.VISIBLE);
        }
        // finish() does not return from this method, so the typeface step below still runs.
        if (instructions == null || instructions.isEmpty()) {
            finish();
        } else {

            InstructionAdapter adapter = new InstructionAdapter(instructions, imageLoader);
            LinearLayoutManager linearLayoutManager =
                    new LinearLayoutManager(activityContext);
            rvInstructions.setLayoutManager(linearLayoutManager);
            rvInstructions.setAdapter(adapter);
            rvInstructions.setHasFixedSize(true);

            // The slide-up animation is skipped when animations are turned off by the feature
            // flag.
            if (!FeatureFlags.animationDisabled) {
                Animation slide_up = AnimationUtils.loadAnimation(activityContext,
                        R.anim.slide_up_bottom);
                llContainer.setAnimation(slide_up);
                llContainer.startAnimation(slide_up);
            }
        }

        try {
            // If the typeface cannot be loaded, the error is logged and the button keeps its
            // default font.
            Typeface customTypeface = AppHelper.getTypeface(activityContext, 93);
            btnOk.setTypeface(customTypeface);
        } catch (Resources.NotFoundException | NullPointerException e) {
            Logger.error("Resources Not Found Exception");
        }
    }

    @OnClick(R.id.btnOk)
    public void clickedButton(View btnOk) {
        Analytics.trackClick(btnOk, getScreenName(), flow);
        if (nextIntent != null) {
            // The activity finishes after starting the next screen, so going back from that screen
            // does not return here.
            startActivity(nextIntent);
            overridePendingTransition(R.anim.enter_from_right, R.anim.stay);
            finish();
        } else {
            // no next screen, return the result and exit
            setResult(RESULT_OK);
            exitActivity();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
        setContentView(R.layout.activity_instruction);
        // Hides the toolbar provided by BaseActivity for this full-screen view.
        baseToolbar.setVisibility(View.GONE);
        // A clickable container consumes taps on itself and its non-clickable children, so they
        // never reach the root view, whose click exits.
        llContainer.setOnClickListener(InstructionsActivity::onContainerClick);
        // Reads the extras and builds the views, which must exist, so it runs after
        // setContentView.
        readIntentExtras();
    }

    private static void onContainerClick(View view) {
        // Absorb the touch on container
    }

    /**
     * Bound to the root view's click, and also called by OK when there is no next intent.
     */
    @OnClick(R.id.activity_instructions)
    public void exitActivity() {
        finish();
        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
    }

    @Override
    protected void injectDependencies(ActivityInjector injector) {
        injector.injectInstructionsActivity(this);
    }

    @Override
    protected boolean isPortraitLocked() {
        // false leaves the screen free to rotate.
        return false;
    }

    @Override
    protected BaseView createNetworkComponent() {
        // Returns null, so no network component is created for this screen.
        return null;
    }
}
