package app.net.model;

/**
 * 空bean
 *
 */
public class EmptyBean {

}
