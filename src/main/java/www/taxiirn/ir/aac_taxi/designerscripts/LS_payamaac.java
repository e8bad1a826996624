/*
 * Scales every view of this layout with the library's general scaling and sets no positions
 * itself.
 */
package www.taxiirn.ir.aac_taxi.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutBuilder.ViewWrapperAndAnchor;

import java.util.LinkedHashMap;

public class LS_payamaac{

public static void LS_general(LinkedHashMap<String, ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
// Follows the rate call so scaling uses the 0.3 rate.
LayoutBuilder.scaleAll(views);
}
}
