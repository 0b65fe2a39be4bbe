/*
 * Contract for converting an m_2 of type Z into an m_2 of type R, given l8.d_2 options.
 */
package app.transcode;

import n8.m_2;

public interface ResourceTranscoder<Z, R> {

    m_2<R> transcode(m_2<Z> toTranscode, l8.d_2 options);

}
