package com.ixnotor.frasesfamosas;

public final class R {
    public static final class attr {
        public static final int adSize=0x7f010000;
        public static final int adSizes=0x7f010001;
        public static final int adUnitId=0x7f010002;
        public static final int buttonSize=0x7f010006;
        public static final int circleCrop=0x7f010005;
        public static final int colorScheme=0x7f010007;
        public static final int imageAspectRatio=0x7f010004;
        public static final int imageAspectRatioAdjust=0x7f010003;
        public static final int scopeUris=0x7f010008;
    }
    public static final class drawable {
        public static final int botao=0x7f020000;
        public static final int botaocatspatch=0x7f020001;
        public static final int btnantfrase=0x7f020002;
        public static final int btnfrases=0x7f020003;
        public static final int button=0x7f020004;
        public static final int button_down=0x7f020005;
        public static final int button_focus=0x7f020006;
        public static final int common_full_open_on_phone=0x7f020007;
        public static final int common_google_signin_btn_icon_dark=0x7f020008;
        public static final int common_google_signin_btn_icon_dark_focused=0x7f020009;
        public static final int common_google_signin_btn_icon_dark_normal=0x7f02000a;
        public static final int common_google_signin_btn_icon_dark_normal_background=0x7f02000b;
        public static final int common_google_signin_btn_icon_disabled=0x7f02000c;
        public static final int common_google_signin_btn_icon_light=0x7f02000d;
        public static final int common_google_signin_btn_icon_light_focused=0x7f02000e;
        public static final int common_google_signin_btn_icon_light_normal=0x7f02000f;
        public static final int common_google_signin_btn_icon_light_normal_background=0x7f020010;
        public static final int common_google_signin_btn_text_dark=0x7f020011;
        public static final int common_google_signin_btn_text_dark_focused=0x7f020012;
        public static final int common_google_signin_btn_text_dark_normal=0x7f020013;
        public static final int common_google_signin_btn_text_dark_normal_background=0x7f020014;
        public static final int common_google_signin_btn_text_disabled=0x7f020015;
        public static final int common_google_signin_btn_text_light=0x7f020016;
        public static final int common_google_signin_btn_text_light_focused=0x7f020017;
        public static final int common_google_signin_btn_text_light_normal=0x7f020018;
        public static final int common_google_signin_btn_text_light_normal_background=0x7f020019;
        public static final int divider=0x7f02001a;
        public static final int fundopreto1=0x7f02001b;
        public static final int fundopreto2=0x7f02001c;
        public static final int googleg_disabled_color_18=0x7f02001d;
        public static final int googleg_standard_color_18=0x7f02001e;
        public static final int ic_launcher=0x7f02001f;
        public static final int logo=0x7f020020;
        public static final int logocats=0x7f020021;
        public static final int logofrases=0x7f020022;
        public static final int rounded_border=0x7f020023;
        public static final int v033x=0x7f020024;
    }
    public static final class string {
        public static final int app_name=0x7f060017;
        public static final int autor=0x7f060018;
        public static final int common_google_play_services_enable_button=0x7f060000;
        public static final int common_google_play_services_enable_text=0x7f060001;
        public static final int common_google_play_services_enable_title=0x7f060002;
        public static final int common_google_play_services_install_button=0x7f060003;
        public static final int common_google_play_services_install_text=0x7f060004;
        public static final int common_google_play_services_install_title=0x7f060005;
        public static final int common_google_play_services_notification_ticker=0x7f060006;
        public static final int common_google_play_services_unknown_issue=0x7f060007;
        public static final int common_google_play_services_unsupported_text=0x7f060008;
        public static final int common_google_play_services_update_button=0x7f060009;
        public static final int common_google_play_services_update_text=0x7f06000a;
        public static final int common_google_play_services_update_title=0x7f06000b;
        public static final int common_google_play_services_updating_text=0x7f06000c;
        public static final int common_google_play_services_wear_update_text=0x7f06000d;
        public static final int common_open_on_phone=0x7f06000e;
        public static final int common_signin_button_text=0x7f06000f;
        public static final int common_signin_button_text_long=0x7f060010;
        public static final int frase=0x7f060019;
        public static final int hello=0x7f06001a;
        public static final int s1=0x7f060011;
        public static final int s2=0x7f060012;
        public static final int s3=0x7f060013;
        public static final int s4=0x7f060014;
        public static final int s5=0x7f060015;
        public static final int s6=0x7f060016;
    }
    public static final class menu {
        public static final int menu=0x7f0b0000;
        public static final int menuminhas=0x7f0b0001;
    }
    public static final class layout {
        public static final int ajuda=0x7f030000;
        public static final int basiclistview=0x7f030001;
        public static final int categorias=0x7f030002;
        public static final int favoritos=0x7f030003;
        public static final int item=0x7f030004;
        public static final int main=0x7f030005;
        public static final int minhasfrases=0x7f030006;
        public static final int novafrase=0x7f030007;
        public static final int quemsomos=0x7f030008;
        public static final int splash=0x7f030009;
        public static final int widget=0x7f03000a;
    }
    public static final class integer {
        public static final int google_play_services_version=0x7f090000;
    }
    public static final class id {
        public static final int TextView01=0x7f0c000b;
        public static final int TextView010=0x7f0c0014;
        public static final int TextView02=0x7f0c000c;
        public static final int TextView03=0x7f0c000d;
        public static final int TextView04=0x7f0c000e;
        public static final int TextView05=0x7f0c000f;
        public static final int TextView06=0x7f0c0010;
        public static final int TextView07=0x7f0c0011;
        public static final int TextView08=0x7f0c0012;
        public static final int TextView09=0x7f0c0013;
        public static final int adView=0x7f0c0032;
        public static final int adjust_height=0x7f0c0000;
        public static final int adjust_width=0x7f0c0001;
        public static final int analogClock1=0x7f0c004a;
        public static final int auto=0x7f0c0006;
        public static final int btnant=0x7f0c0039;
        public static final int btnatualizar=0x7f0c0031;
        public static final int btncancela=0x7f0c003f;
        public static final int btncategorias=0x7f0c002f;
        public static final int btndeletaf=0x7f0c0037;
        public static final int btnfacebook=0x7f0c0046;
        public static final int btngravarcli=0x7f0c0040;
        public static final int btnpesq=0x7f0c0030;
        public static final int btnprox=0x7f0c003b;
        public static final int btnsite=0x7f0c0044;
        public static final int btntwitter=0x7f0c0045;
        public static final int compartilhar=0x7f0c004c;
        public static final int copiar=0x7f0c004b;
        public static final int dark=0x7f0c0007;
        public static final int deletar=0x7f0c004d;
        public static final int edtautor=0x7f0c003c;
        public static final int edtfrase=0x7f0c003e;
        public static final int horizontalScrollView1=0x7f0c0009;
        public static final int icon_only=0x7f0c0003;
        public static final int imageView1=0x7f0c0047;
        public static final int imagelogo=0x7f0c0041;
        public static final int light=0x7f0c0008;
        public static final int linearLayout1=0x7f0c000a;
        public static final int linearLayout2=0x7f0c0038;
        public static final int linearLayout3=0x7f0c002e;
        public static final int linearLayout4=0x7f0c0033;
        public static final int logo=0x7f0c0029;
        public static final int none=0x7f0c0002;
        public static final int publicar=0x7f0c004e;
        public static final int rowautor=0x7f0c002d;
        public static final int rowfrase=0x7f0c002c;
        public static final int seekBar1=0x7f0c0034;
        public static final int standard=0x7f0c0004;
        public static final int tableLayout1=0x7f0c0027;
        public static final int tableRow1=0x7f0c0028;
        public static final int text1=0x7f0c002a;
        public static final int textView1=0x7f0c002b;
        public static final int textView11=0x7f0c0015;
        public static final int textView12=0x7f0c0016;
        public static final int textView13=0x7f0c0017;
        public static final int textView14=0x7f0c0018;
        public static final int textView15=0x7f0c0019;
        public static final int textView16=0x7f0c001a;
        public static final int textView17=0x7f0c001b;
        public static final int textView18=0x7f0c001c;
        public static final int textView19=0x7f0c001d;
        public static final int textView2=0x7f0c0043;
        public static final int textView20=0x7f0c001e;
        public static final int textView21=0x7f0c001f;
        public static final int textView22=0x7f0c0020;
        public static final int textView23=0x7f0c0021;
        public static final int textView24=0x7f0c0022;
        public static final int textView25=0x7f0c0023;
        public static final int textView26=0x7f0c0024;
        public static final int textView27=0x7f0c0025;
        public static final int textView28=0x7f0c0026;
        public static final int textView3=0x7f0c003d;
        public static final int textView5=0x7f0c0042;
        public static final int txtautor=0x7f0c0036;
        public static final int txtentrada=0x7f0c0048;
        public static final int txtfrase=0x7f0c0035;
        public static final int txttotal=0x7f0c003a;
        public static final int txtwidget=0x7f0c0049;
        public static final int wide=0x7f0c0005;
    }
    public static final class array {
        public static final int AnimaTitulos=0x7f070000;
        public static final int AnimaValores=0x7f070001;
        public static final int FonteTTitulos=0x7f070002;
        public static final int FonteTValores=0x7f070003;
        public static final int FonteTitulos=0x7f070004;
        public static final int FonteValores=0x7f070005;
    }
    public static final class anim {
        public static final int anima1=0x7f040000;
        public static final int anima2=0x7f040001;
        public static final int anima3=0x7f040002;
        public static final int anima4=0x7f040003;
        public static final int animafrase1=0x7f040004;
        public static final int animation=0x7f040005;
    }
    public static final class xml {
        public static final int frases=0x7f050000;
        public static final int prefs=0x7f050001;
        public static final int widgetinfo=0x7f050002;
    }
    public static final class style {
        public static final int Button=0x7f0a0000;
        public static final int CalculatorButton=0x7f0a0001;
        public static final int FundoPreto=0x7f0a0002;
        public static final int Theme_IAPTheme=0x7f0a0003;
        public static final int azul=0x7f0a0004;
        public static final int branco=0x7f0a0005;
        public static final int brancowidget=0x7f0a0006;
        public static final int infocampo=0x7f0a0007;
        public static final int layoutpadrao=0x7f0a0008;
        public static final int linha=0x7f0a0009;
        public static final int preto=0x7f0a000a;
        public static final int temaespecial=0x7f0a000b;
        public static final int textoautor=0x7f0a000c;
        public static final int textogrande=0x7f0a000d;
        public static final int textomedio=0x7f0a000e;
        public static final int textopadrao=0x7f0a000f;
        public static final int textopequeno=0x7f0a0010;
        public static final int titulocampo=0x7f0a0011;
        public static final int verdelimao=0x7f0a0012;
    }
    public static final class color {
        public static final int common_google_signin_btn_text_dark=0x7f080008;
        public static final int common_google_signin_btn_text_dark_default=0x7f080000;
        public static final int common_google_signin_btn_text_dark_disabled=0x7f080001;
        public static final int common_google_signin_btn_text_dark_focused=0x7f080002;
        public static final int common_google_signin_btn_text_dark_pressed=0x7f080003;
        public static final int common_google_signin_btn_text_light=0x7f080009;
        public static final int common_google_signin_btn_text_light_default=0x7f080004;
        public static final int common_google_signin_btn_text_light_disabled=0x7f080005;
        public static final int common_google_signin_btn_text_light_focused=0x7f080006;
        public static final int common_google_signin_btn_text_light_pressed=0x7f080007;
        public static final int common_google_signin_btn_tint=0x7f08000a;
    }
    public static final class styleable {
        public static final int[] AdsAttrs = {
            0x7f010000, 0x7f010001, 0x7f010002
        };
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = {
            0x7f010003, 0x7f010004, 0x7f010005
        };
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = {
            0x7f010006, 0x7f010007, 0x7f010008
        };
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
