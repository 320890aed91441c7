package model.base;

import data.element.ToneParameter;

/**
 * An entry that holds parts: a performance (4 parts) or a multi (16 parts), each with 3 plugin
 * parts.
 */
public interface PartContainer {

    /**
     * @param part one of the entry's parts
     * @return true when the part plays through the entry's insertion effects
     */
    boolean isInsert(ToneParameter part);
}
