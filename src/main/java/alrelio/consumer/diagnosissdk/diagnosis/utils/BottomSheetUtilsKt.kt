/*
 * Builds the BottomSheetInfo models for the diagnosis prompts, and the dialogs that show them.
 * Each get...Sheet function fills a new BottomSheetInfo with the caller's id and with a localized
 * title and button texts taken from the given Context. getStickyBottomsheet passes such a model, a
 * callback and Glide to StickyDialogBuilder. setFlavourSpecificWindowAttributes places and sizes a
 * dialog window: at the bottom and full width when sticky, otherwise 300 dp wide. Which side holds
 * yes and which holds no differs between sheets, so check each function before reading an answer
 * by button side.
 */
@file:JvmName("BottomSheetUtilsKt")

package alrelio.consumer.diagnosissdk.diagnosis.utils

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import com.bumptech.glide.RequestManager
import com.alrelio.kaspersky.welratia.R
import alrelio.base.sdk.util.dpToPx
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyBottomSheetDialog
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.StickyDialogBuilder
import alrelio.consumer.diagnosissdk.diagnosis.bottomSheet.models.BottomSheetInfo
import alrelio.consumer.diagnosissdk.diagnosis.model.DiagnosisFeatureParameter

/**
 * The right button offers the alternate option and the left button declines.
 */
fun getMultiTouchSheet(context: Context, id: Int) = BottomSheetInfo().apply {
    this.id = id
    title = context.getString(R.string.serv_multi_touch_title)
    btnRightText = context.getString(R.string.serv_alternate_option)
    btnLeftText = context.getString(R.string.serv_no)
}

/**
 * Yes is on the left and no on the right here, the reverse of getCameraBottomSheet and
 * getHeadPhonenfirmationSheetInfo.
 */
fun getSkipMultiTouchSheet(context: Context, id: Int) = BottomSheetInfo().apply {
    this.id = id
    title = context.getString(R.string.serv_skip_multi_touch_title)
    btnRightText = context.getString(R.string.serv_no)
    btnLeftText = context.getString(R.string.serv_yes)
}

fun getDeadSpotSheet(context: Context, id: Int) = BottomSheetInfo().apply {
    this.id = id
    title = context.getString(R.string.serv_dead_spot_title)
    btnRightText = context.getString(R.string.serv_no)
    btnLeftText = context.getString(R.string.serv_yes)
    // Of the sheets here, only this one sets swapYesNoButtons explicitly.
    swapYesNoButtons = false
}

fun getQuitSheetInfo(context: Context, id: Int) = BottomSheetInfo().apply {
    this.id = id
    title = context.getString(R.string.serv_quit_title)
    btnRightText = context.getString(R.string.serv_no)
    btnLeftText = context.getString(R.string.serv_yes)
}

/**
 * Does nothing when window is null. The attributes object is fetched once and then edited in place
 * in the sticky branch.
 */
fun setFlavourSpecificWindowAttributes(context: Context, window: Window?, isSticky: Boolean) {
    window?.let {
        val layoutParams = it.attributes
        if (isSticky) {
            it.setGravity(Gravity.BOTTOM)
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            // dpToPx converts 300 dp to pixels for this context, so the dialog keeps the same
            // physical width at any screen density. The height follows the content.
            it.setLayout(dpToPx(300f, context), WindowManager.LayoutParams.WRAP_CONTENT)
        }
        // The window gets a transparent background, so it draws no colour of its own behind the
        // dialog's layout.
        it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}

fun getCameraBottomSheet(context: Context, id: Int, imagePath: String): BottomSheetInfo {
    return BottomSheetInfo().apply {
        this.id = id
        // Id 32 selects the front camera wording, and every other id gets the back camera wording.
        val isForFrontCamera = 32 == id
        // serv_camera_work is used as a format pattern, with the camera name string as its only
        // argument.
        title = String.format(
            context.getString(R.string.serv_camera_work),
            context.getString(if (isForFrontCamera) R.string.serv_front_camera else R.string.serv_back_camera)
        )
        btnRightText = context.getString(R.string.serv_yes)
        btnLeftText = context.getString(R.string.serv_no)
        this.imagePath = imagePath
    }
}

fun getVolumeButtonConfirmationSheetInfo(
    context: Context,
    id: Int,
    isOnePlus: Boolean
): BottomSheetInfo {
    return BottomSheetInfo().apply {
        this.id = id
        title = context.getString(R.string.serv_volume_button_confirmation_title)
        btnRightText = context.getString(R.string.serv_yes)
        // When isOnePlus is true, the left button offers the alternate option instead of no.
        btnLeftText = if (isOnePlus) context.getString(R.string.serv_alternate_option) else context.getString(R.string.serv_no)
    }
}

fun getHeadPhonenfirmationSheetInfo(
    context: Context,
    id: Int
): BottomSheetInfo {
    return BottomSheetInfo().apply {
        this.id = id
        title = context.getString(R.string.serv_headphone_confirmation_title)
        btnRightText =  context.getString(R.string.serv_yes)
        btnLeftText =  context.getString(R.string.serv_no)
    }
}

fun getUsbConfirmationSheetInfo(context: Context, id: Int) = BottomSheetInfo().apply {
    this.id = id
    title = context.getString(R.string.serv_usb_confirmation_title)
    btnRightText = context.getString(R.string.serv_no)
    btnLeftText = context.getString(R.string.serv_yes)
}

fun getStickyBottomsheet(
    context: Context,
    glide: RequestManager?,
    bottomSheetInfo: BottomSheetInfo?,
    hasFragment: Boolean,
    stickyBottomSheetCallback: StickyBottomSheetDialog.StickyBottomSheetCallback?,
    feature: DiagnosisFeatureParameter?
): Dialog {
    return StickyDialogBuilder(
        context,
        bottomSheetInfo,
        hasFragment,
        stickyBottomSheetCallback
    ).setFromTradeInRequest(false)
        .setGlide(glide)
        .build(feature?.isOnePlus?.not() ?: true)
}

/**
 * This is the only sheet here that sets a description as well as a title.
 */
fun getTouchScreenSettingSheetInfo(context: Context, id: Int) = BottomSheetInfo().apply {
    this.id = id
    title = context.getString(R.string.serv_touch_screen_setting_title)
    description = context.getString(R.string.serv_touch_screen_setting_description)
    btnRightText = context.getString(R.string.serv_touch_screen_setting_right_button)
    btnLeftText = context.getString(R.string.serv_touch_screen_setting_left_button)
}
