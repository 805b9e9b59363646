package com.evnotro.sdk;

import java.util.TimerTask;

class TestAdsRequest {

    /**
     * Raised in requestAd before scheduling and lowered in deliverAd, so at most one delivery is
     * pending; a requestAd call in between returns after logging.
     */
    Boolean downloading = false;

    private final String bannerJson =
            "{ \"ads\": { \"items\": [ { \"adm\": \"<html>\\n<html>\\n<head>\\n\\t<style>\\n\\t*{margin: 0;padding: 0;}\\n\\tdiv{\\n\\tbackground-image: url(\\\"file:///android_res/drawable/banner.jpg\\\");\\n\\tbackground-position: center;\\n\\tbackground-repeat:no-repeat;\\n\\tbackground-size: contain;\\n\\tbackground-color: rgba(0,0,0,0);\\n\\theight:100vh;}\\n\\t</style>\\n</head>\\n<body>\\n\\t<div onclick=\\\"window.location.href='ads://'\\\"></div>\\n</body>\\n</html>\", \"tracking\": \"\", \"width\": \"305\", \"height\": \"192\" } ], \"config\": { \"position\": \"top\", \"time_to_refresh_ads\": 1500, \"time_to_change_ad\": 30, \"time_to_unique_print\":20 } } }";
    private final String interstitialJson =
            "{ \"ads\":{ " +
                    "\"config\":{ \"cap\":0, \"close_method\":\"button\" }, " +
                    "\"items\":[ { \"adm\":\"<html><head> <style> *{margin:0;padding:0;} div{background-image:url('file:///android_res/drawable/interstitial.jpg');background-position:center;background-repeat:no-repeat;background-size:contain;background-color:rgba(0,0,0,0.5);height:100vh;} button{ float:right } </style> </head><body> <button onclick=\\\"window.location.href='ads://close'\\\">CLOSE</div></button> <div onclick=\\\"window.location.href='ads://'\\\"></div></body> </html>\", \"tracking\":\"\", \"width\":700, \"height\":500 } ] } }";
    private final String offerwallJson =
            "{ \"ads\": { \"items\": [ { \"adm\": \"<html><head>  <style>  .footer{height:40%; width: 100%; bottom:0;background: #3b679e;position:absolute;overflow:hidden;}  .closeb{width:auto; float:right;}  body {background:#59B2FF;height:100vh; width: 100%;margin:0;}  .container{size:auto;overflow:scroll;}  .elem{size:auto;}  ul {list-style: none;}  ul li{clear:both;}  html{font-family: 'Lato', sans-serif;}  .main {}  .offer_element{width:20%;padding:2%;box-sizing: border-box;float:left;}  img.thumbnail{border:2px solid #DDDDDD;width:100%;height:auto;}  .offer_text {width:45%;padding:2%;box-sizing: border-box;float:left;}  .offer_text h4{font-size:1rem;color:#313131;font-weight: 700;letter-spacing: -0.05rem}  .offer_action{width:35%;padding:2%;box-sizing: border-box;float:left;}  .offer_action button{  width:100%;color:#FFFFFF;font-size:1rem;background:#59B200;border:0 none;display:block;  margin:0 auto;letter-spacing: 0rem;padding:8% 0%;  box-shadow:inset 0px 4px 2px rgba(255,255,255,0.3), 0 3px 2px rgba(0,0,0,0.4);border-radius:5px;  border-left:1px solid #A3D900;border-right:1px solid #A3D900;border-bottom:1px solid #A3D900;font-weight:300;}  </style>  </head>  <body>    <div class='header'><h1><div class='closeb' onclick=\\\"window.location.href='ads://close'\\\">close</div> OFFERWALL </h1></div>    <div class='container'>  <ul>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  </ul>  </div> </body>  </html>\", \"tracking\": \"\" } ] }}";
    /**
     * Same rows and close element as the offerwall, but the list sits inside a footer div set to
     * 40% height at the bottom of the page, over a half-transparent body.
     */
    private final String suggestedAppsJson =
            "{ \"ads\": { \"items\": [ { \"adm\": \"<html><head>  <style>  .footer{height:40%; width: 100%; bottom:0;background: #3b679e;position:absolute;overflow:hidden;}  .closeb{width:auto; float:right;}  body {background:rgba(0,0,0,0.5);height:100vh; width: 100%;margin:0;}  .container{size:auto;overflow:scroll;}  .elem{size:auto;}  ul {list-style: none;}  ul li{clear:both;}  html{font-family: 'Lato', sans-serif;}  .main {}  .offer_element{width:20%;padding:2%;box-sizing: border-box;float:left;}  img.thumbnail{border:2px solid #DDDDDD;width:100%;height:auto;}  .offer_text {width:45%;padding:2%;box-sizing: border-box;float:left;}  .offer_text h4{font-size:1rem;color:#313131;font-weight: 700;letter-spacing: -0.05rem}  .offer_action{width:35%;padding:2%;box-sizing: border-box;float:left;}  .offer_action button{  width:100%;color:#FFFFFF;font-size:1rem;background:#59B200;border:0 none;display:block;  margin:0 auto;letter-spacing: 0rem;padding:8% 0%;  box-shadow:inset 0px 4px 2px rgba(255,255,255,0.3), 0 3px 2px rgba(0,0,0,0.4);border-radius:5px;  border-left:1px solid #A3D900;border-right:1px solid #A3D900;border-bottom:1px solid #A3D900;font-weight:300;}  </style>  </head>  <body>    <div class='footer'>    <div class='header'><h1><div class='closeb' onclick=\\\"window.location.href='ads://close'\\\">close</div>SUGGESTED APPS</h1></div>    <div class='container'>  <ul>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  <li> \t \t<div class='offer_element'><img class='thumbnail' src='file:///android_res/drawable/offerwall.jpg'/></div> \t<div class='offer_text'><h4>TITLE1</h4></div> \t<div class='offer_action'><button onclick=\\\"window.location.href='ads://'\\\">TEXT1</button></div>  </li>  </ul>  </div> </div> </body>  </html>\", \"tracking\": \"\" } ] }}";

    /**
     * This class only ever calls onResult on it, never onError.
     */
    private WebRequest.DownloadCallback callback;

    TestAdsRequest(WebRequest.DownloadCallback callback){
        this.callback = callback;
    }

    /**
     * Runs on the scheduler's thread, not the caller's; requestAd only produces the four listed
     * types, so the null branch is not reached from there, though any other type would pass null
     * to onResult.
     */
    private void deliverAd(AdsManager.AdType adType){
        byte[] data;
        switch (adType){
            case BANNER:
                data = SdkUtils.stringToBytes(bannerJson);
                break;
            case INTERSTITIAL:
                data = SdkUtils.stringToBytes(interstitialJson);
                break;
            case OFFERWALL:
                data = SdkUtils.stringToBytes(offerwallJson);
                break;
            case SUGGESTED_APPS:
                data = SdkUtils.stringToBytes(suggestedAppsJson);
                break;
            default:
                data = null;
        }
        // The flag is cleared before onResult runs, so the callback may call requestAd again from
        // inside onResult without being rejected.
        synchronized ("MAIN_LOCK") {
            downloading = false;
            this.callback.onResult(data);
        }
    }

    /**
     * Returns at once; the ad arrives later through the callback. Endpoints are compared with ==,
     * so an Endpoint that is equal to bannerEndpoint but a different object still maps to
     * suggested apps.
     */
    public void requestAd(final EndpointConfig.Endpoint endpoint){
        if (downloading) {
            AdsLogger.error("WWW Already downloading.");
            return;
        }
        try {
            // Set before scheduling so that a second call during the delay is rejected instead of
            // queueing a second delivery.
            downloading = true;

            // Any endpoint other than banner, interstitial or offerwall is treated as suggested apps
            final AdsManager.AdType adType = (endpoint == EndpointConfig.bannerEndpoint) ? AdsManager.AdType.BANNER :
                    (endpoint == EndpointConfig.interstitialEndpoint) ? AdsManager.AdType.INTERSTITIAL :
                            (endpoint == EndpointConfig.offerwallEndpoint) ? AdsManager.AdType.OFFERWALL :
                                    AdsManager.AdType.SUGGESTED_APPS;

            // Delivery is delayed by the 100 passed to the scheduler, so callers always get the
            // result asynchronously, as they would from a real request.
            SdkUtils.scheduler.schedule(new TimerTask() {

                @Override
                public void run() {
                    deliverAd(adType);
                }
            }, 100);

        } catch (Exception e) {
            AdsLogger.error("AdsTestRequest: " + e.getMessage());
        }
    }

}
