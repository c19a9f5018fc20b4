/*
 * Requests the available service modes for a product and address and routes the reply to a
 * ServiceModeView. fetchServiceModes shows progress, builds a parameter map and subscribes the
 * remote call with this presenter as listener under the name "getServiceModesWithLocation". The
 * reply comes back through onSuccess, onFailure or onError, and each of these hides progress when
 * a view is present. selectServiceMode is a separate helper for a list that has already been
 * received.
 */
package servicemode.presenter;

import android.content.Context;

import com.alrelio.kaspersky.welratia.R;

import logging.Logger;

import java.util.ArrayList;
import java.util.HashMap;

import app.api.RemoteDataSource;

import app.config.AppHelper;
import app.config.RequestSubscriber;

import alrelio.android.consumer.data.models.ConsumerAddress;
import alrelio.android.consumer.data.models.ConsumerProduct;
import alrelio.android.consumer.service.models.serviceLocations.LogisticsPartnerResponse;
import alrelio.android.consumer.service.models.serviceMode.ServiceMode;
import alrelio.android.consumer.service.models.serviceMode.ServiceModesResponse;
import alrelio.android.consumer.webservice.model.AlrelioResponse;

import mvp.BaseView;

import analytics.AnalyticsManager;

import app.di.module.ConsumerSchedulerProvider;

/**
 * This call is used in fetching the service mode details
 *
 */
public class ServiceModePresenter extends AbstractServicePresenter
{
	private final ServiceModeView view;

	ServiceModePresenter(RemoteDataSource remoteDataSource, ConsumerSchedulerProvider schedulerProvider,
						 BaseView view, Context context, AnalyticsManager analyticsManager)
	{
		super(remoteDataSource, schedulerProvider, view, context, analyticsManager);

		// The cast throws ClassCastException unless the injected view implements ServiceModeView;
		// keeping the typed reference avoids a cast in each callback.
		this.view = (ServiceModeView) view;

	}

	// Returns the last service mode whose service type ID is 2, or null
	public ServiceMode selectServiceMode(ArrayList<ServiceMode> serviceModes)
	{
		ServiceMode selectedServiceMode = null;

		if (serviceModes != null && serviceModes.size() > 0)
		{
			// Later matches overwrite earlier ones, so with type IDs [2, 1, 2] the third entry
			// wins.
			for (ServiceMode serviceMode : serviceModes)
			{
				if (serviceMode.getServiceTypeID() == 2)
				{
					selectedServiceMode = serviceMode;
				}
			}
		}

		return selectedServiceMode;
	}


	public void fetchServiceModes(ConsumerProduct consumerProduct, ConsumerAddress consumerAddress, String couponCode, int soldPlanId,
								  int damageId, boolean isUpgrade, HashMap<String, Object> upgradeBenefit, ArrayList<Integer>
											  serviceTypeIds, int soldPlanCoverageId, double sumInsured)
	{
		Logger.log("getServiceModesWithLocation called");
		view.showProgress();

		HashMap<String, Object> hmParams = new HashMap<>();
		// AppHelper fills the product, address and coupon entries first, and the optional keys
		// below are added on top of them.
		AppHelper.addProductParams(consumerProduct, consumerAddress, couponCode, hmParams);

		// Zero or negative IDs mean none was given and are left out of the request, so soldPlanId
		// 0 sends no SoldPlanID.
		if (soldPlanId > 0)
		{
			hmParams.put("SoldPlanID", soldPlanId);
		}

		if(damageId > 0)
		{
			hmParams.put("damageId", damageId);
		}
		if(soldPlanCoverageId > 0)
		{
			hmParams.put("SoldPlanCoverageID", soldPlanCoverageId);
		}

		// Only non-upgrade requests carry the existing service request ID.
		if (!isUpgrade)
		{
			hmParams.put("ConsumerServiceRequestID", consumerProduct.getConsumerServiceRequestID());
		}
		// Any non-null map, even an empty one, adds the UPGRADE benefit marker.
		if (upgradeBenefit != null)
		{
			hmParams.put("Benefit", "UPGRADE");
		}
		if(serviceTypeIds != null && !serviceTypeIds.isEmpty())
		{
			hmParams.put("allowedModes", serviceTypeIds);
		}

		if(sumInsured > 0.0)
		{
			hmParams.put("SumInsured", sumInsured);
		}

		// The subscription is kept in the inherited disposables, and the request name given here
		// is the key that onSuccess switches on.
		disposables.add(RequestSubscriber.subscribeWithListener("getServiceModesWithLocation", remoteDataSource.getServiceModesWithLocation(hmParams),
				schedulerProvider, this, disposables));
	}

	@Override
	public void onError(String requestName, Throwable t, HashMap<String, Object> params)
	{
		// Base error handling runs first, and the view is then told only if one is present.
		super.onError(requestName, t, params);

		if (view != null)
		{
			view.hideProgress();
			view.showToastMessage(context.getString(R.string.something_went_wrong), true);
		}
	}

	@Override
	public void onFailure(String requestName, AlrelioResponse alrelioResponse, HashMap<String, Object> params)
	{
		// Unlike onError, the base class is not called here, though the user sees the same generic
		// message.
		if (view != null)
		{
			view.hideProgress();
			view.showToastMessage(context.getString(R.string.something_went_wrong), true);
		}
	}

	@Override
	public void onSuccess(String requestName, AlrelioResponse response, HashMap<String, Object> params)
	{
		if (view != null)
		{
			// Responses are dispatched by request name; an unrecognised name shows nothing but
			// still hides progress.
			switch (requestName)
			{
				case "getServiceModesWithLocation":
					view.showServiceModes((ServiceModesResponse) response.getData());
					break;
				case "getServiceLocationsForCarryIn":
					view.showServiceCenters((ArrayList) response.getData());
					break;
				case "getLogisticsPartners":
					view.showLogisticsPartners((LogisticsPartnerResponse) response.getData());
					break;
			}

			view.hideProgress();
		}
	}
}
