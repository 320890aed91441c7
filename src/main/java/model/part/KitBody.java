package model.part;

/**
 * The body of a drum-kit part. It also holds its event data and index.
 */
public class KitBody extends Body {
}
