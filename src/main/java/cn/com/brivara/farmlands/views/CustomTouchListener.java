/*
 * Callbacks for click, double click and long click at a point, plus two zoom gestures.
 */
package cn.com.brivara.farmlands.views;

public interface CustomTouchListener {
	void click(float x, float y);

	void doubleClick(float x, float y);

	void longClick(float x, float y);

	void zoom();

	void ZoomOut();
}
