/*
 * Stretches an image over the whole screen and centers a panel horizontally over it, one tenth of
 * the way down.
 */
package www.taxiirn.ir.aac_taxi.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_server_setting{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("imageview1").vw.setWidth((int)((width*1.0)));
views.get("imageview1").vw.setLeft((int)((0)));
views.get("imageview1").vw.setTop((int)((0)));
views.get("imageview1").vw.setHeight((int)((height*1.0)));
// Centers from the image width set above and the panel's own width: image 400 and panel 300 give
// left 50.
views.get("panel1").vw.setLeft((int)((views.get("imageview1").vw.getWidth()-views.get("panel1").vw.getWidth())/2d));
views.get("panel1").vw.setTop((int)((views.get("imageview1").vw.getHeight()*0.1)));
}
}
