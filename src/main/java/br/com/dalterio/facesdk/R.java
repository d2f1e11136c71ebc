package br.com.dalterio.facesdk;

public final class R {

    private R() {
    }

    public static final class attr {

        public static final int animationDuration = 2130903093;

        public static final int bgColor = 2130903143;

        public static final int buttonEnabled = 2130903172;

        public static final int frameColor = 2130903527;

        public static final int frameEnabledColor = 2130903528;

        public static final int frameErrorColor = 2130903529;

        public static final int iconColor = 2130903559;

        public static final int iconRes = 2130903563;

        public static final int maskBgColor = 2130903750;

        public static final int maskFormat = 2130903751;

        public static final int padding = 2130903866;

        public static final int text = 2130904088;

        public static final int textColor = 2130904132;

        private attr() {
        }
    }

    public static final class drawable {

        public static final int clip_face_shape_custom = 2131165369;

        public static final int clip_face_shape_ellipse = 2131165370;

        public static final int clip_face_shape_square = 2131165371;

        public static final int face_shape_custom = 2131165403;

        public static final int face_shape_ellipse = 2131165404;

        public static final int face_shape_square = 2131165405;

        public static final int facesdk_bg_custom_button_disabled = 2131165406;

        public static final int facesdk_bg_custom_button_enabled = 2131165407;

        public static final int facesdk_ic_capture = 2131165408;

        public static final int facesdk_ic_close = 2131165409;

        public static final int facesdk_ic_flash_off = 2131165410;

        public static final int facesdk_ic_flash_on = 2131165411;

        public static final int facesdk_ic_switch_camera = 2131165412;

        public static final int overlay_custom = 2131165677;

        public static final int overlay_ellipse = 2131165678;

        public static final int overlay_square = 2131165679;

        private drawable() {
        }
    }

    public static final class font {

        public static final int facesdk_opensans_bold = 2131230720;

        private font() {
        }
    }

    public static final class id {

        public static final int Ellipsis = 2131296260;

        public static final int Face = 2131296262;

        public static final int Square = 2131296270;

        public static final int btnBack = 2131296452;

        public static final int btnCapture = 2131296456;

        public static final int btnFlash = 2131296460;

        public static final int btnSwitchCamera = 2131296467;

        public static final int flashingScreenAnimationView = 2131296715;

        public static final int ivBackgroundColor = 2131296830;

        public static final int ivCustomButtonIcon = 2131296832;

        public static final int ivMaskFormat = 2131296835;

        public static final int ivMaskFormatProgressAnimation = 2131296836;

        public static final int llFaceCustomButton = 2131296862;

        public static final int main = 2131296877;

        public static final int maskFormatView = 2131296881;

        public static final int progressBar = 2131297095;

        public static final int surfaceView = 2131297280;

        public static final int tvCustomButtonText = 2131297390;

        public static final int tvFeedbackMessage = 2131297391;

        public static final int tvHelpText = 2131297392;

        public static final int tvLoading = 2131297393;

        public static final int tvScreenTitle = 2131297406;

        private id() {
        }
    }

    public static final class layout {

        public static final int activity_face_camera = 2131492898;

        public static final int fragment_face_camera = 2131492964;

        public static final int view_custom_button = 2131493115;

        public static final int view_mask_format = 2131493116;

        private layout() {
        }
    }

    public static final class string {

        public static final int camera_error = 2131886256;

        public static final int hello_blank_fragment = 2131886518;

        public static final int request_permission = 2131886849;

        public static final int request_permission_confirmation = 2131886850;

        public static final int request_permission_settings = 2131886851;

        private string() {
        }
    }

    public static final class style {

        public static final int FaceSDKTheme = 2131951917;

        private style() {
        }
    }

    public static final class styleable {

        public static final int[] CustomButtonView;

        public static final int CustomButtonView_bgColor = 0;

        public static final int CustomButtonView_buttonEnabled = 1;

        public static final int CustomButtonView_iconColor = 2;

        public static final int CustomButtonView_iconRes = 3;

        public static final int CustomButtonView_padding = 4;

        public static final int CustomButtonView_text = 5;

        public static final int CustomButtonView_textColor = 6;

        public static final int[] MaskFormatView;

        public static final int MaskFormatView_animationDuration = 0;

        public static final int MaskFormatView_frameColor = 1;

        public static final int MaskFormatView_frameEnabledColor = 2;

        public static final int MaskFormatView_frameErrorColor = 3;

        public static final int MaskFormatView_maskBgColor = 4;

        public static final int MaskFormatView_maskFormat = 5;

        static {
            CustomButtonView = new int[]{
                    2130903143, 2130903172, 2130903559, 2130903563, 2130903866
                    , 2130904088, 2130904132
            };
            MaskFormatView = new int[]{
                    2130903093, 2130903527, 2130903528, 2130903529, 2130903750
                    , 2130903751
            };
        }

        private styleable() {
        }
    }
}
