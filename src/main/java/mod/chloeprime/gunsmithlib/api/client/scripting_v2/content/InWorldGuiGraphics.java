package mod.chloeprime.gunsmithlib.api.client.scripting_v2.content;

/**
 * GUI drawing anchored at a point of the world.
 */
public interface InWorldGuiGraphics extends GuiGraphicsAPI {
    /**
     * False when the point is not on screen; drawing then does nothing.
     */
    boolean visible();

    /**
     * The distance from the camera to the point, 0 when not visible.
     */
    double distance();
}
