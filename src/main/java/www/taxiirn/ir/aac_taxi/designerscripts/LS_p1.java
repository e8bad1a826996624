/*
 * Lays out one screen from its width and height: the main panel fills it, and the service list is
 * centered horizontally below a top margin of one tenth of the height.
 */
package www.taxiirn.ir.aac_taxi.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_p1{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
views.get("panelmain").vw.setLeft(0);
views.get("panelmain").vw.setTop(0);
views.get("panelmain").vw.setWidth((int)((width*1.0)));
views.get("panelmain").vw.setHeight((int)((height*1.0)));
views.get("bltus_onoff").vw.setTop((int)(1));
views.get("listviewservic").vw.setWidth((int)((width*1.0-40)));
// Centers the list using the width set just above: with width 400 the list is 360 wide, so its
// left is 20.
views.get("listviewservic").vw.setLeft((int)(((width*1.0)-views.get("listviewservic").vw.getWidth())/2d));
views.get("listviewservic").vw.setTop((int)((height*0.1)));
// Reads the top set above and leaves 30 at the bottom: height 800 gives top 80 and height 690.
views.get("listviewservic").vw.setHeight((int)((height*1.0)-views.get("listviewservic").vw.getTop()-30));
}
}
