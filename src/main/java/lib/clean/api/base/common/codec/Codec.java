/*
 * Marker interface with no methods; DefaultCodec implements it.
 */
package lib.clean.api.base.common.codec;

public interface Codec {
}
