/*
 * Renders one ServiceMode row: title, description, remark, a line counting nearby locations, and a
 * proceed arrow. The service-center and drop-off-center counts are fixed when the holder is built
 * and reused on every bind. bind sets the text first, then colors and the arrow by availability,
 * then the location line by service type ID. FeatureFlags.plainListStyle changes the divider,
 * title color and arrow along the way.
 */
package alrelio.android.consumer.service.servicemodes.holders;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alrelio.kaspersky.welratia.R;

import app.config.FeatureFlags;

import java.util.Locale;

import list.holder.BindableViewHolder;

import alrelio.android.consumer.service.models.serviceMode.ServiceMode;

public class VH_ServiceModes extends BindableViewHolder<ServiceMode> {

  @BindView(R.id.tvServiceModeTitle) TextView tvServiceModeTitle;
  @BindView(R.id.tvServiceModeDescription) TextView tvServiceModeDescription;
  @BindView(R.id.tvServiceModeRemark) TextView tvServiceModeRemark;
  @BindView(R.id.tvMoreServiceLocations) TextView tvMoreServiceLocations;
  @BindView(R.id.ivProceedMode) ImageView ivProceedMode;
  @BindView(R.id.llServiceMode) LinearLayout llServiceMode;
  @BindView(R.id.vDivider) View vDivider;

  private final int serviceCenterCount, dropOffCenterCount;
  private final Context context;

  /**
   * scCount feeds the location line for type ID 2, and dcCount feeds it for type IDs 23 and 17.
   */
  public VH_ServiceModes(View view, final int scCount, final int dcCount) {
    super(view);
    context = view.getContext();
    serviceCenterCount = scCount;
    dropOffCenterCount = dcCount;
  }

  @Override
  public void bind(ServiceMode serviceMode, int position) {
    if(FeatureFlags.plainListStyle) {
      vDivider.setVisibility(View.GONE);
    }
    tvServiceModeTitle.setText(serviceMode.getType());
    tvServiceModeDescription.setText(serviceMode.getDescription());
    // The remark is shown only when it is non-empty, and the view is hidden otherwise.
    if (!TextUtils.isEmpty(serviceMode.getRemark())) {
      tvServiceModeRemark.setVisibility(View.VISIBLE);
      tvServiceModeRemark.setText(serviceMode.getRemark());
    } else {
      tvServiceModeRemark.setVisibility(View.GONE);
    }

    // Runs after the remark step, so an unavailable mode always shows its unavailability remark.
    // This holds even when the normal remark was empty and its view had just been hidden.
    if (!serviceMode.isAvailable()) {
      tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
      tvServiceModeDescription.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
      tvMoreServiceLocations.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
      tvServiceModeRemark.setTextColor(ContextCompat.getColor(context, R.color.faded_text));
      tvServiceModeRemark.setText(serviceMode.getUnavailabilityRemark());
      tvServiceModeRemark.setVisibility(View.VISIBLE);
      // INVISIBLE keeps the arrow's space so the row lines up with others, while GONE under
      // plainListStyle removes that space.
      ivProceedMode.setVisibility(FeatureFlags.plainListStyle? View.GONE:View.INVISIBLE);
    } else {
      // Under plainListStyle, available rows use the clickable color for the title, and the
      // arrow's visibility is not touched here.
      if(FeatureFlags.plainListStyle) {
        tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.clickable));
      } else {
        tvServiceModeTitle.setTextColor(ContextCompat.getColor(context, R.color.general_text));
      }
      tvServiceModeDescription.setTextColor(ContextCompat.getColor(context, R.color.general_text));
      tvServiceModeRemark.setTextColor(ContextCompat.getColor(context, R.color.general_text));
      tvMoreServiceLocations.setTextColor(ContextCompat.getColor(context, R.color.general_text));
      if(!FeatureFlags.plainListStyle) {
        ivProceedMode.setVisibility(View.VISIBLE);
      }
    }

    // Type 2 uses the service-center count, types 23 and 17 use the drop-off count, and any other
    // type hides the line. A count of 0 hides it, 1 picks the singular string and anything higher
    // picks the plural. A count of 3, for example, formats the plural string with 3.
    if (serviceMode.getServiceTypeID() == 2) {
      if (serviceCenterCount == 0) {
        tvMoreServiceLocations.setVisibility(View.GONE);
      } else {
        tvMoreServiceLocations.setVisibility(View.VISIBLE);
        if (serviceCenterCount == 1) {
          // Locale.ENGLISH fixes number formatting, so the count prints with ASCII digits whatever
          // the device locale.
          tvMoreServiceLocations.setText(String.format(Locale.ENGLISH,
              context.getString(R.string.service_center_near_you), serviceCenterCount));
        } else if (serviceCenterCount > 1) {
          tvMoreServiceLocations.setText(String.format(Locale.ENGLISH,
              context.getString(R.string.service_centers_near_you), serviceCenterCount));
        }
      }
    } else if (serviceMode.getServiceTypeID() == 23 || serviceMode.getServiceTypeID() == 17) {
      if (dropOffCenterCount == 0) {
        tvMoreServiceLocations.setVisibility(View.GONE);
      } else {
        tvMoreServiceLocations.setVisibility(View.VISIBLE);
        if (this.dropOffCenterCount == 1) {
          tvMoreServiceLocations.setText(String.format(Locale.ENGLISH,
                  context.getString(R.string.drop_off_center_near_you), dropOffCenterCount));
        } else if (dropOffCenterCount > 1) {
          tvMoreServiceLocations.setText(String.format(Locale.ENGLISH,
                  context.getString(R.string.drop_off_centers_near_you), dropOffCenterCount));
        }
      }
    } else {
      tvMoreServiceLocations.setVisibility(View.GONE);
    }
  }
}
