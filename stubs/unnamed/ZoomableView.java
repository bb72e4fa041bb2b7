// Stand-in for a chart's touch handler: whether zooming is on, its zoomer and its bounds.
package unnamed;

public class ZoomableView {
    public boolean zoomEnabled = true;
    public final Zoomer zoomer = new Zoomer();
    public final ZoomBounds bounds = new ZoomBounds();
}
