package com.google.android.libraries.maps.text;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.Visibility;

import com.google.android.libraries.maps.util.Preconditions;

import java.nio.Buffer;

/**
 * A singleton class with static methods for doing generic OpenGL calls.
 */
public final class GlCalls {
  /**
   * All methods are static, so this instance carries no state.
   */
  public static final GlCalls instance = new GlCalls();

  private GlCalls() {
  }

  /**
   * Returns the current OpenGL ES 2.0 error flag.
   */
  public static int getError() {
    return GLES20.glGetError();
  }

  /**
   * Enable blending of pixels in colorbuffer. This function calls glEnable with GL_BLEND.
   */
  public static void enableBlend() {
    GLES20.glEnable(GLES20.GL_BLEND);
  }

  /**
   * Set blending function. This function calls glBlendFunc with GL_SRC_ALPHA as parameter 1 and
   * GL_ONE_MINUS_SRC_ALPHA as parameter 2. GL_SRC_ALPHA specifies factors computed by multiplying the
   * source alpha value with incoming RGBA values. GL_ONE_MINUS_SRC_ALPHA specifies a factor
   * computed by subtracting source alpha value from 1.
   */
  public static void setDefaultBlendFunc() {
    GLES20.glBlendFunc(GLES20.GL_SRC_ALPHA, GLES20.GL_ONE_MINUS_SRC_ALPHA);
  }

  /**
   * Clear buffers. This function calls glClear with GL_COLOR_BUFFER_BIT as parameter.
   */
  public static void clearColorBuffer() {
    GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
  }

  /**
   * Get the location of an attribute variable.
   */
  public static int getAttribLocation(int program, String name) {
    return GLES20.glGetAttribLocation(program, name);
  }

  /**
   * Culls bounding spheres against a frustum, writing the indices of the visible spheres to the
   * results array and returning how many are visible.
   */
  public static int frustumCullSpheres(
      float[] frustum, float[] spheres, int numSpheres, int[] results, int resultsCapacity) {
    // Indices are written into results only up to resultsCapacity, and the array offsets are all
    // fixed at 0.
    return Visibility.frustumCullSpheres(
        frustum, 0, spheres, 0, numSpheres, results, 0, resultsCapacity);
  }

  /**
   * Tests which triangles of a mesh are visible under the given transform.
   */
  public static int visibilityTest(float[] sphere, float[] mat, char[] visible, int numSphere) {
    return Visibility.visibilityTest(mat, 0, sphere, 0, visible, 0, numSphere);
  }

  /**
   * Compute a bounding sphere for a set of points.
   */
  public static void computeBoundingSphere(float[] data, int numQuad, float[] result, int offset) {
    // numQuad is passed as the point count; the sphere is written into result starting at offset.
    Visibility.computeBoundingSphere(data, 0, numQuad, result, offset);
  }

  /**
   * Update device memory with the data of the currently bound GL_ARRAY_BUFFER object, using
   * GL_STATIC_DRAW as the expected access pattern.
   */
  public static void bufferData(int size, Buffer data) {
    // Applies to whatever GL_ARRAY_BUFFER is bound at call time; size is in bytes, not elements,
    // so a float array of n values needs 4 * n.
    GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, size, data, GLES20.GL_STATIC_DRAW);
  }

  /**
   * Bind a 2D texture.
   */
  public static void bindTexture2D(int bitmapTextureHandle) {
    GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, bitmapTextureHandle);
  }

  /**
   * Set a parameter of the currently bound 2D texture.
   */
  public static void texParameterf(int filterType, float textureSize) {
    // The first argument is the parameter name (such as GL_TEXTURE_MIN_FILTER) and the second its
    // value; both apply only to the texture bound to GL_TEXTURE_2D.
    GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, filterType, textureSize);
  }

  /**
   * Return n previously unused texture names in textures.
   */
  public static void genTextures(int num, int[] textureBuffer) {
    GLES20.glGenTextures(num, textureBuffer, 0);
  }

  /** Specify value for the specified uniform variable for the current program object. */
  public static void uniform1f(int samplerId, float fData) {
    GLES20.glUniform1f(samplerId, fData);
  }

  /**
   * Select texture unit 0 as the active texture unit.
   */
  public static void activeTexture0() {
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
  }

  /**
   * Set the given sampler uniform to texture unit 0.
   */
  public static void bindSamplerToUnitZero(int samplerTexId) {
    // Passes 0 as the unit index, matching activeTexture0; it must be called while the program
    // owning this uniform is in use.
    GLES20.glUniform1i(samplerTexId, 0);
  }

  /**
   * Disable writing into the depth buffer.
   */
  public static void disableDepthMask() {
    GLES20.glDepthMask(false);
  }

  /**
   * Disable server-side GL capabilities.
   */
  public static void disable(int cap) {
    GLES20.glDisable(cap);
  }

  /**
   * Define array of generic vertex attribute data, not normalized, tightly packed and starting at
   * offset 0 of the bound buffer.
   */
  public static void vertexAttribPointer(int vertices, int size, int type) {
    // The last 0 is a byte offset into the bound GL_ARRAY_BUFFER, so a buffer must be bound before
    // this call; stride 0 means consecutive attributes are packed with no gaps.
    GLES20.glVertexAttribPointer(vertices, size, type, false, 0, 0);
  }

  /**
   * Deletes textures.
   */
  public static void deleteTextures(int num, int[] texturesToDelete) {
    GLES20.glDeleteTextures(num, texturesToDelete, 0);
  }

  public static void deleteBuffers(int[] buffer) {
    // Only the first element of buffer is deleted, matching genBuffers, which creates exactly one.
    GLES20.glDeleteBuffers(1, buffer, 0);
  }

  /**
   * Generates a buffer object into buffer.
   */
  public static void genBuffers(int[] buffer) {
    // Writes one new buffer name into buffer[0]; the array needs at least one element.
    GLES20.glGenBuffers(1, buffer, 0);
  }

  /**
   * Bind a named buffer object.
   */
  public static void bindBuffer(int bufferType, int bufferTypeParameter) {
    GLES20.glBindBuffer(bufferType, bufferTypeParameter);
  }

  /**
   * Enable a generic vertex attribute array.
   */
  public static void enableVertexAttribArray(int vertexPositionId) {
    GLES20.glEnableVertexAttribArray(vertexPositionId);
  }

  /**
   * Draw triangles from the bound element array buffer, starting at offset 0.
   */
  public static void drawElements(int vertexEntities, int startPos) {
    // The third GL argument is the index type (for example GL_UNSIGNED_SHORT), not a start
    // position; the final 0 is the byte offset into the bound element array buffer, so a
    // GL_ELEMENT_ARRAY_BUFFER must be bound first.
    GLES20.glDrawElements(GLES20.GL_TRIANGLES, vertexEntities, startPos, 0);
  }

  public static void shaderSource(int shaderHandle, String string) {
    GLES20.glShaderSource(shaderHandle, string);
  }

  public static int createShader(int shaderType) {
    return GLES20.glCreateShader(shaderType);
  }

  public static void compileShader(int shaderHandle) {
    GLES20.glCompileShader(shaderHandle);
  }

  public static void getShaderCompileStatus(int shaderHandle, int[] compilerSuccess) {
    // The status is written into compilerSuccess[0]; GL_FALSE there means getShaderInfoLog holds
    // the reason.
    GLES20.glGetShaderiv(shaderHandle, GLES20.GL_COMPILE_STATUS, compilerSuccess, 0);
  }

  public static String getShaderInfoLog(int shaderHandle) {
    return GLES20.glGetShaderInfoLog(shaderHandle);
  }

  public static int createProgram() {
    return GLES20.glCreateProgram();
  }

  public static void attachShader(int programId, int shaderHandle) {
    GLES20.glAttachShader(programId, shaderHandle);
  }

  public static void linkProgram(int programHandle) {
    GLES20.glLinkProgram(programHandle);
  }

  public static void getProgramLinkStatus(int programHandle, int[] linkSuccess) {
    // The status is written into linkSuccess[0]; GL_FALSE there means getProgramInfoLog holds the
    // reason.
    GLES20.glGetProgramiv(programHandle, GLES20.GL_LINK_STATUS, linkSuccess, 0);
  }

  public static String getProgramInfoLog(int programHandle) {
    return GLES20.glGetProgramInfoLog(programHandle);
  }

  public static void checkBitmap(Bitmap bitmap) {
    // Throws if bitmap is null; the method does nothing else.
    Preconditions.checkNotNull(bitmap);
  }

  public static void useProgram(int programHandle) {
    GLES20.glUseProgram(programHandle);
  }

  public static void uniformMatrix4fv(int location, float[] mat) {
    // Uploads exactly one matrix, without transposing; mat must hold 16 floats in column-major
    // order.
    GLES20.glUniformMatrix4fv(location, 1, false, mat, 0);
  }

  public static int getUniformLocation(int programHandle, String uniformName) {
    return GLES20.glGetUniformLocation(programHandle, uniformName);
  }

  public static void setViewport(int width, int height) {
    // The viewport origin is always the lower-left corner, at (0, 0).
    GLES20.glViewport(0,0, width, height);
  }

  public static void getMaxTextureSize(int[] maxTextureSize) {
    // The limit is written into maxTextureSize[0], as a width or height in texels.
    GLES20.glGetIntegerv(GLES20.GL_MAX_TEXTURE_SIZE, maxTextureSize, 0);
  }
}
