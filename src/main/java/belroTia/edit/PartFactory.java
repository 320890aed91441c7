package belroTia.edit;

import model.base.Element;
import model.data.Data;
import model.data.EventData;
import model.filter.Filter;
import model.handle.Handle;
import model.part.Body;
import model.part.KitBody;
import model.sound.Shape;
import model.view.Index;
import model.view.Item;
import model.view.View;

/**
 * Extracts the sub-objects of a part body. A body holds them as children; each method returns a
 * detached copy of the one asked for, ready to be put in the sub-object's own slot.
 */
public final class PartFactory {

    private PartFactory() {
    }

    /**
     * @param body a part body
     * @return a copy of its data
     */
    public static Data extractData(final Body body) {
        return FrameDataLookup.copyOf(body, Data.class);
    }

    /**
     * @param body a drum-kit part body
     * @return a copy of its event data
     */
    public static EventData extractEventData(final KitBody body) {
        return FrameDataLookup.copyOf(body, EventData.class);
    }

    /**
     * @param body a drum-kit part body
     * @return a copy of its index view
     */
    public static Index extractIndex(final KitBody body) {
        return FrameDataLookup.copyOf(body, Index.class);
    }

    /**
     * @param body a part body
     * @return a copy of its item view
     */
    public static Item extractItem(final Body body) {
        return FrameDataLookup.copyOf(body, Item.class);
    }

    /**
     * @param body a part body
     * @return a copy of its view
     */
    public static View extractView(final Body body) {
        return FrameDataLookup.copyOf(body, View.class);
    }

    /**
     * @param element a part element
     * @return a copy of its filter
     */
    public static Filter extractFilter(final Element element) {
        return FrameDataLookup.copyOf(element, Filter.class);
    }

    /**
     * @param element a part element
     * @return a copy of its handle
     */
    public static Handle extractHandle(final Element element) {
        return FrameDataLookup.copyOf(element, Handle.class);
    }

    /**
     * @param element a part element
     * @return a copy of its shape
     */
    public static Shape extractShape(final Element element) {
        return FrameDataLookup.copyOf(element, Shape.class);
    }
}
