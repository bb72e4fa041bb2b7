// Stand-in for a chart's touch handler: whether zooming is on, its zoomer and its bounds.
package unnamed;

public class ZoomableView {
    public boolean zoomEnabled = true;
    public final q9 matrixState = new q9();
    public final ZoomBounds bounds = new ZoomBounds();
}
