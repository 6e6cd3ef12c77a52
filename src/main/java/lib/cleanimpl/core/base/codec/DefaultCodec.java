/*
 * Implementation of the Codec marker interface that adds no behavior.
 */
package lib.cleanimpl.core.base.codec;

import lib.clean.api.base.common.codec.Codec;

public class DefaultCodec implements Codec {
}
