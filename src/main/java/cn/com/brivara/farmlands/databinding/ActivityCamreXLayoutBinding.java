/*
 * Holds typed references to every view of the camera screen layout so callers avoid repeated
 * lookups. inflate turns the layout resource into a view tree and passes its root to bind; bind
 * looks up twenty-four required children in a fixed order and builds the instance only when all
 * are present. The first missing child aborts construction with an exception naming its resource
 * id, and the root must be a RelativeLayout.
 */
package cn.com.brivara.farmlands.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;

import cn.com.brivara.farmlands.R;

import com.github.chrisbanes.photoview.PhotoView;

/**
 * Instances come only from bind or inflate; the private constructor just stores views that bind
 * has already checked, so every public field is non-null once an instance exists.
 */
public final class ActivityCamreXLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout bottomButton;

  @NonNull
  public final Button btn;

  @NonNull
  public final ImageView ivCancelSaveButton;

  @NonNull
  public final ImageView ivSaveButton;

  @NonNull
  public final ImageView ivSwitchCamera;

  @NonNull
  public final ImageView ivTakePhotoButton;

  /**
   * A PhotoView from the chrisbanes library rather than a plain ImageView, so zoom and pan come
   * from that widget.
   */
  @NonNull
  public final PhotoView ivTakePhotoPreview;

  @NonNull
  public final ImageView ivTakeVideoButton;

  /**
   * Despite the iv prefix this is a VideoView, not an ImageView; casting it to ImageView would
   * fail.
   */
  @NonNull
  public final VideoView ivTakeVideoPreview;

  @NonNull
  public final ImageView ivTest;

  @NonNull
  public final LinearLayout llBack;

  @NonNull
  public final RelativeLayout llConfirmLayout;

  @NonNull
  public final RelativeLayout llPhotoLayout;

  @NonNull
  public final LinearLayout llWatermark;

  /**
   * CameraX PreviewView, the view a camera preview use case is attached to for live display.
   */
  @NonNull
  public final PreviewView previewView;

  @NonNull
  public final TextView tvAltitude;

  @NonNull
  public final TextView tvDirection;

  /**
   * Declared as ImageView although its neighbours with the same prefix are TextViews, so setText
   * is not available on it.
   */
  @NonNull
  public final ImageView tvDone;

  @NonNull
  public final TextView tvLatitude;

  @NonNull
  public final TextView tvLocation;

  @NonNull
  public final TextView tvLongitude;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvWeather;

  /**
   * Parameters follow the order bind finds them; several share a type, so swapping two ImageView
   * or TextView arguments would compile yet wire the wrong views.
   */
  private ActivityCamreXLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout bottomButton, @NonNull Button btn,
      @NonNull ImageView ivCancelSaveButton, @NonNull ImageView ivSaveButton,
      @NonNull ImageView ivSwitchCamera, @NonNull ImageView ivTakePhotoButton,
      @NonNull PhotoView ivTakePhotoPreview, @NonNull ImageView ivTakeVideoButton,
      @NonNull VideoView ivTakeVideoPreview, @NonNull ImageView ivTest,
      @NonNull LinearLayout llBack, @NonNull RelativeLayout llConfirmLayout,
      @NonNull RelativeLayout llPhotoLayout, @NonNull LinearLayout llWatermark,
      @NonNull PreviewView previewView, @NonNull TextView tvAltitude,
      @NonNull TextView tvDirection, @NonNull ImageView tvDone, @NonNull TextView tvLatitude,
      @NonNull TextView tvLocation, @NonNull TextView tvLongitude, @NonNull TextView tvName,
      @NonNull TextView tvTime, @NonNull TextView tvWeather) {
    this.rootView = rootView;
    this.bottomButton = bottomButton;
    this.btn = btn;
    this.ivCancelSaveButton = ivCancelSaveButton;
    this.ivSaveButton = ivSaveButton;
    this.ivSwitchCamera = ivSwitchCamera;
    this.ivTakePhotoButton = ivTakePhotoButton;
    this.ivTakePhotoPreview = ivTakePhotoPreview;
    this.ivTakeVideoButton = ivTakeVideoButton;
    this.ivTakeVideoPreview = ivTakeVideoPreview;
    this.ivTest = ivTest;
    this.llBack = llBack;
    this.llConfirmLayout = llConfirmLayout;
    this.llPhotoLayout = llPhotoLayout;
    this.llWatermark = llWatermark;
    this.previewView = previewView;
    this.tvAltitude = tvAltitude;
    this.tvDirection = tvDirection;
    this.tvDone = tvDone;
    this.tvLatitude = tvLatitude;
    this.tvLocation = tvLocation;
    this.tvLongitude = tvLongitude;
    this.tvName = tvName;
    this.tvTime = tvTime;
    this.tvWeather = tvWeather;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCamreXLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so layout params that a container would supply are not applied to
    // the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCamreXLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false here and adds the view manually afterwards so that bind receives the layout
    // root; if attachToParent is true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.activity_camre_x_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view whose subtree contains the required ids; findViewById also matches the root
   * itself.
   */
  @NonNull
  public static ActivityCamreXLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes id before searching, so when a break leaves this block id names exactly
    // the view that failed; for example, a layout without tv_weather fails after the twenty-three
    // earlier lookups succeed and reports that id.
    missingId: {
      id = R.id.bottom_button;
      RelativeLayout bottomButton = rootView.findViewById(id);
      if (bottomButton == null) {
        break missingId;
      }

      id = R.id.btn;
      Button btn = rootView.findViewById(id);
      if (btn == null) {
        break missingId;
      }

      id = R.id.iv_cancel_save_button;
      ImageView ivCancelSaveButton = rootView.findViewById(id);
      if (ivCancelSaveButton == null) {
        break missingId;
      }

      id = R.id.iv_save_button;
      ImageView ivSaveButton = rootView.findViewById(id);
      if (ivSaveButton == null) {
        break missingId;
      }

      id = R.id.iv_switch_camera;
      ImageView ivSwitchCamera = rootView.findViewById(id);
      if (ivSwitchCamera == null) {
        break missingId;
      }

      id = R.id.iv_take_photo_button;
      ImageView ivTakePhotoButton = rootView.findViewById(id);
      if (ivTakePhotoButton == null) {
        break missingId;
      }

      id = R.id.iv_take_photo_preview;
      PhotoView ivTakePhotoPreview = rootView.findViewById(id);
      if (ivTakePhotoPreview == null) {
        break missingId;
      }

      id = R.id.iv_take_video_button;
      ImageView ivTakeVideoButton = rootView.findViewById(id);
      if (ivTakeVideoButton == null) {
        break missingId;
      }

      id = R.id.iv_take_video_preview;
      VideoView ivTakeVideoPreview = rootView.findViewById(id);
      if (ivTakeVideoPreview == null) {
        break missingId;
      }

      id = R.id.iv_test;
      ImageView ivTest = rootView.findViewById(id);
      if (ivTest == null) {
        break missingId;
      }

      id = R.id.ll_back;
      LinearLayout llBack = rootView.findViewById(id);
      if (llBack == null) {
        break missingId;
      }

      id = R.id.ll_confirm_layout;
      RelativeLayout llConfirmLayout = rootView.findViewById(id);
      if (llConfirmLayout == null) {
        break missingId;
      }

      id = R.id.ll_photo_layout;
      RelativeLayout llPhotoLayout = rootView.findViewById(id);
      if (llPhotoLayout == null) {
        break missingId;
      }

      id = R.id.ll_watermark;
      LinearLayout llWatermark = rootView.findViewById(id);
      if (llWatermark == null) {
        break missingId;
      }

      id = R.id.previewView;
      PreviewView previewView = rootView.findViewById(id);
      if (previewView == null) {
        break missingId;
      }

      id = R.id.tv_altitude;
      TextView tvAltitude = rootView.findViewById(id);
      if (tvAltitude == null) {
        break missingId;
      }

      id = R.id.tv_direction;
      TextView tvDirection = rootView.findViewById(id);
      if (tvDirection == null) {
        break missingId;
      }

      // Looked up as ImageView; if the layout declares an incompatible view type under this id,
      // the assignment throws ClassCastException instead of breaking out.
      id = R.id.tv_done;
      ImageView tvDone = rootView.findViewById(id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tv_latitude;
      TextView tvLatitude = rootView.findViewById(id);
      if (tvLatitude == null) {
        break missingId;
      }

      id = R.id.tv_location;
      TextView tvLocation = rootView.findViewById(id);
      if (tvLocation == null) {
        break missingId;
      }

      id = R.id.tv_longitude;
      TextView tvLongitude = rootView.findViewById(id);
      if (tvLongitude == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextView tvTime = rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_weather;
      TextView tvWeather = rootView.findViewById(id);
      if (tvWeather == null) {
        break missingId;
      }

      // Reached only when all twenty-four lookups succeeded; the cast requires the root to be a
      // RelativeLayout.
      return new ActivityCamreXLayoutBinding((RelativeLayout) rootView, bottomButton, btn,
          ivCancelSaveButton, ivSaveButton, ivSwitchCamera, ivTakePhotoButton, ivTakePhotoPreview,
          ivTakeVideoButton, ivTakeVideoPreview, ivTest, llBack, llConfirmLayout, llPhotoLayout,
          llWatermark, previewView, tvAltitude, tvDirection, tvDone, tvLatitude, tvLocation,
          tvLongitude, tvName, tvTime, tvWeather);
    }
    // getResourceName gives the full package:type/entry form of the id, so the message points at
    // the layout entry to check.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
