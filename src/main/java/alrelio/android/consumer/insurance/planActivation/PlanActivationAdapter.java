/*
 * Shows one row per plan detail, each with an HTML message, a thumbnail, an activation-code input
 * and a QR button, and reports code entry and QR taps through a PlanDetailCallback.
 * onCreateViewHolder stores the parent's Context, which binding and the text watcher use later, so
 * a holder must be created before any row is bound. Each row's appearance depends on the detail's
 * validation status, and a caller changes that by passing an updated detail to updateItem. The
 * required code length is a static value set by the constructor and read when each holder installs
 * its length filter, so every instance shares it.
 */
package alrelio.android.consumer.insurance.planActivation;

import android.content.Context;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.RequestManager;
import com.alrelio.kaspersky.welratia.R;

import java.util.List;

import app.config.DateFormats;
import app.config.PlanHelper;

import alrelio.android.consumer.insurance.models.PlanDetail;

class PlanActivationAdapter extends RecyclerView.Adapter<PlanActivationAdapter.ActivationViewHolder> {
  // Length an activation code must reach before it is submitted
  static int codeLength = 8;
  /**
   * When this is null, the row message is only the plan header, and no birth-date text or
   * description is added.
   */
  private final String dateOfBirth;
  private final RequestManager requestManager;
  /**
   * When true, the message uses the purchased-without-birth-date text instead of showing the
   * formatted date.
   */
  private final boolean withoutDob;
  private final List<PlanDetail> details;
  /**
   * Holds the watcher that bindActivationInput attached most recently. Status 1 detaches and
   * reattaches it around a programmatic setText.
   */
  private TextWatcher textWatcher;
  /**
   * This must be set through setListener before a full code is typed, because afterTextChanged
   * calls it without a null check.
   */
  private PlanDetailCallback listener;
  private Context context;
  private boolean showDescription;

  PlanActivationAdapter(
      List<PlanDetail> planDetails,
      String dateOfBirth,
      RequestManager requestManager,
      boolean withoutDob,
      boolean showDescription,
      boolean isQRScanEnabled)
  {
    this.details = planDetails;
    this.dateOfBirth = dateOfBirth;
    this.requestManager = requestManager;
    this.withoutDob = withoutDob;
    this.showDescription = showDescription;
    // This overwrites the shared static length. Holders created earlier keep the filter length
    // they were built with.
    codeLength = PlanHelper.getLayoutFlagValue(isQRScanEnabled);
  }

  private void bindActivationInput(
      final EditText activationCodeView,
      final PlanDetail detail,
      final int position)
  {
    // Detaching the adapter's last watcher first means a view that is bound twice in a row does
    // not report the same code twice.
    activationCodeView.removeTextChangedListener(textWatcher);
    activationCodeView.addTextChangedListener(
        textWatcher = new TextWatcher()
        {
          @Override
          public void beforeTextChanged(CharSequence s, int start, int count, int after)
          {

          }

          @Override
          public void onTextChanged(CharSequence s, int start, int before, int count)
          {

          }

          @Override
          public void afterTextChanged(Editable s)
          {
            String text = s.toString();
            // Submission happens only when the text reaches exactly codeLength. For example, with
            // 8, typing the eighth character submits and the seven before it do nothing. Because
            // this watcher is attached before the setText below, restoring a saved full-length
            // code also runs this path.
            if (!TextUtils.isEmpty(text) && text.length() == codeLength)
            {
              detail.setPlanActivationCode(text);
              //--Disable the input for user
              activationCodeView.setFocusable(false);
              InputMethodManager imm =
                  (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
              if (imm != null)
                imm.hideSoftInputFromWindow(activationCodeView.getWindowToken(), 0);
              listener.onPlanSelectedWithDate(detail, text, position);
            }
          }
        });
    // Puts back a code stored on the detail, or empties the field, then moves the cursor to the
    // end of that text.
    activationCodeView.setText(
        !TextUtils.isEmpty(detail.getPlanActivationCode()) ?
            detail.getPlanActivationCode() :
            "");
    activationCodeView.setSelection(
        !TextUtils.isEmpty(detail.getPlanActivationCode()) ?
            detail.getPlanActivationCode().length() :
            0);
  }

  private void showKeyboard(ActivationViewHolder holder, View v)
  {
    holder.etPlanActivationCode.requestFocus();
    InputMethodManager imm =
        (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    if (imm != null)
      imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
  }

  private void onQrCodeClicked(PlanDetail detail, int position, View v)
  {
    // Without a listener the QR tap is ignored.
    if (listener != null)
    {
      listener.onPlanSelected(detail, position);
    }
  }

  @Override
  public void onBindViewHolder(final ActivationViewHolder holder, final int position)
  {
    final PlanDetail detail = details.get(position);
    // The message is HTML. It is the header, then either the without-birth-date text or the
    // with-birth-date text followed by the date in bold as day, short month and year (for example
    // 05 Mar 1990). A line break and the description come last when requested.
    String userMessage = detail.getPlanHeader();
    if (dateOfBirth != null)
    {
      if (withoutDob)
        userMessage += context.getString(R.string.plan_purchased_without_dob);
      else
        userMessage +=
            context.getString(R.string.plan_purchased_with_dob) +
                "<b>" +
                DateFormats.formatDate(
                    dateOfBirth,
                    "dd MMM yyyy",
                    context) +
                "</b>";

      if (showDescription && !TextUtils.isEmpty(detail.getPlanDescription()))
        userMessage += "<br/>" + detail.getPlanDescription();
    }
    // Glide loads the thumbnail only when the detail has one, and shows the loading animation
    // until it arrives.
    if (detail.getGroupThumbNailImage() != null)
      requestManager.load(detail.getGroupThumbNailImage())
          .placeholder(R.drawable.loading_animation)
          .into(holder.ivPlanThumbnail);
    holder.tvActivationCode.setOnClickListener(v -> showKeyboard(holder, v));
    holder.imgQRCode.setOnClickListener(v -> onQrCodeClicked(detail, position, v));
    holder.tvPlanUserMsg.setText(
        Html.fromHtml(userMessage, Html.FROM_HTML_MODE_COMPACT));
    // Focus and the QR button are restored on every bind, because statuses 1 and 2 and the watcher
    // turn them off on recycled rows.
    holder.etPlanActivationCode.setFocusableInTouchMode(true);
    holder.imgQRCode.setVisibility(View.VISIBLE);

    // Status 0 is fresh input, 1 is a check in progress, 2 is accepted and 3 is rejected. Any
    // other value gets only the shared setup above.
    switch (detail.getValidationStatus())
    {
      case 0:
        // The previous watcher may still be attached while this clears the field, but empty text
        // fails its length check so nothing is reported. bindActivationInput then restores any
        // stored code.
        holder.etPlanActivationCode.getText().clear();
        bindActivationInput(holder.etPlanActivationCode, detail, position);
        holder.setUnderlineColor(R.color.editTextFocusUnderline);
        holder.ivStatus.setImageResource(0);
        break;

      case 1:        //-- Progress
        holder.ivStatus.setImageResource(R.drawable.loading_animation);
        holder.etPlanActivationCode.setFocusable(false);
        holder.imgQRCode.setVisibility(View.GONE);
        // Detaching around setText stops the restored full-length code from calling the listener
        // again while its check is still running.
        holder.etPlanActivationCode.removeTextChangedListener(textWatcher);
        holder.etPlanActivationCode.setText(
            !TextUtils.isEmpty(detail.getPlanActivationCode()) ?
                detail.getPlanActivationCode() :
                "");
        holder.etPlanActivationCode.addTextChangedListener(textWatcher);
        break;

      case 2:        //-- Success
        holder.setUnderlineColor(R.color.alrelioGreen);
        holder.ivStatus.setImageResource(R.drawable.ic_done);
        holder.etPlanActivationCode.setFocusable(false);
        break;

      case 3:        //-- Error
        // Status 3 keeps the typed text. The shake turns the underline red and then back to the
        // normal color.
        holder.shakeInvalidCode();
        holder.ivStatus.setImageResource(0);
        break;
    }
  }

  @Override
  public ActivationViewHolder onCreateViewHolder(ViewGroup parentView, int viewType)
  {
    // The context is stored here because binding and the watcher both read it, and every holder is
    // inflated from this parent.
    this.context = parentView.getContext();
    return new ActivationViewHolder(
        LayoutInflater.from(parentView.getContext())
            .inflate(R.layout.item_plan_activation, parentView, false));
  }

  void updateItem(PlanDetail detail, int index)
  {
    // The adapter writes into the caller's list, since the constructor kept that reference. It
    // then rebinds only that row, which is how a status change reaches the screen.
    details.set(index, detail);
    notifyItemChanged(index);
  }

  @Override
  public int getItemCount()
  {
    return details.size();
  }

  public List<PlanDetail> getItems()
  {
    // Returns the list the adapter itself uses, so changes made through it show only after a
    // notify call.
    return details;
  }

  void setListener(PlanDetailCallback listener)
  {
    this.listener = listener;
  }

  static
  class ActivationViewHolder extends RecyclerView.ViewHolder
  {
    final Context context;
    @BindView(R.id.etPlanActivationCode)
    EditText etPlanActivationCode;
    @BindView(R.id.tvPlanUserMsg)
    TextView tvPlanUserMsg;
    @BindView(R.id.ivPlanThumbnail)
    ImageView ivPlanThumbnail;
    @BindView(R.id.ivStatus)
    ImageView ivStatus;
    @BindView(R.id.tvActivationCode)
    TextView tvActivationCode;
    @BindView(R.id.underLineCode)
    View underLineCode;
    @BindView(R.id.rlActivationCode)
    RelativeLayout rlActivationCode;
    @BindView(R.id.imgQRCode)
    ImageView imgQRCode;

    ActivationViewHolder(View itemView)
    {
      super(itemView);
      this.context = itemView.getContext();
      ButterKnife.bind(this, itemView);
      // The filter length is read once here, so a holder keeps the codeLength that applied when it
      // was created.
      this.etPlanActivationCode.setFilters(
          new InputFilter[]{
              new InputFilter.LengthFilter(codeLength)
          });
    }

    private void shakeInvalidCode()
    {

      Animation animation = AnimationUtils.loadAnimation(context, R.anim.shake_vertical_bit);
      animation.setAnimationListener(
          new Animation.AnimationListener()
          {
            @Override
            public void onAnimationStart(Animation animation)
            {
              setUnderlineColor(R.color.red);
            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
              // After the shake ends, the underline stays red for 400 ms before it returns to the
              // normal text color.
              new Handler().postDelayed(
                  () -> restoreTextColor(),
                  400);
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {
            }

            private void restoreTextColor()
            {
              setUnderlineColor(R.color.general_text);
            }

          });
      rlActivationCode.startAnimation(animation);
    }

    private void setUnderlineColor(int colorId)
    {
      // colorId is a color resource, resolved against the holder's context.
      underLineCode.setBackgroundColor(ContextCompat.getColor(context, colorId));
    }
  }
}
