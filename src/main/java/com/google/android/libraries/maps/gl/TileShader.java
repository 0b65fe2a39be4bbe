/*
 * Uploads tile draw state to a GL program defined by the nested Uniforms class, sending the tile
 * source's current style, a texture aspect ratio and tuning fields alongside the shared matrices.
 * bindLocations assigns five samplers to texture units 1 to 5 and uploads the constant offset
 * table, so it must run once, with the program in use, before setUniforms writes through the
 * stored locations. setUniforms passes the tile source to the base class instead of the entity it
 * is given. On every draw it reads the style at the source's styleIndex and takes that style's
 * weights, bounds and index.
 */
package com.google.android.libraries.maps.gl;

import android.opengl.GLES20;

import com.google.android.libraries.maps.render.RenderEntity;
import com.google.android.libraries.maps.render.RenderStateHolder;
import com.google.android.libraries.maps.render.ShaderProgram;
import com.google.android.libraries.maps.render.ShaderState;
import com.google.android.libraries.maps.render.Texture;
import com.google.android.libraries.maps.render.TextureBinding;
import com.google.android.libraries.maps.render.ViewState;
import com.google.android.libraries.maps.tiles.TileSource;
import com.google.android.libraries.maps.tiles.TileStyle;

public final class TileShader extends ShaderState {
  public float contrast;
  public float brightness;
  public float bias;
  public float gain;
  private float minimum;
  /**
   * Sixteen floats, sent as eight vec2 values; only the even slots receive style weights.
   */
  private final float[] matrix;
  public final float scale;
  private final TileSource tileSource;
  private float threshold;
  public boolean useAlpha;
  public boolean useInvert;

  public static final class Uniforms extends ShaderProgram {
    public int borderLocation;
    public int cameraLocation;
    private int colorMapLocation;
    public int cornerLocation;
    public int depthLocation;
    public int edgeLocation;
    public int fadeLocation;
    public int heightLocation;
    public int lightLocation;
    public int matrixLocation;
    public int normalMatrixLocation;
    public int offsetLocation;
    private int offsetTableLocation;
    public int opacityLocation;
    private final TileShaderSource shaderDefinition = new TileShaderSource();
    public int scaleOffsetLocation;
    public int speedLocation;
    private int textureLocation0;
    private int textureLocation1;
    private int textureLocation2;
    private int textureLocation3;
    public int timeLocation;
    private final String[] vertexAttributes;
    public int widthLocation;

    @Override
    public final String[] getAttributeNames() {
      return this.vertexAttributes;
    }

    public Uniforms() {
      TileAttributeNames attributes = this.shaderDefinition.attributeNames;
      // Position goes in slot 0, texture coordinate in 4 and style index in 5; "unused" fills the
      // others.
      this.vertexAttributes = new String[]{attributes.position, "unused", "unused", "unused", attributes.textureCoord, attributes.styleIndex};
    }

    @Override
    public final String getVertexShader() {
      return this.shaderDefinition.vertexShader;
    }

    @Override
    public final String getFragmentShader() {
      return this.shaderDefinition.fragmentShader;
    }

    @Override
    public final void bindLocations(int i) {
      TileUniformNames names = this.shaderDefinition.uniformNames;
      this.colorMapLocation = RenderStateHolder.getUniformLocation(i, names.colorMap);
      this.textureLocation0 = RenderStateHolder.getUniformLocation(i, names.texture0);
      this.textureLocation1 = RenderStateHolder.getUniformLocation(i, names.texture1);
      this.textureLocation2 = RenderStateHolder.getUniformLocation(i, names.texture2);
      this.textureLocation3 = RenderStateHolder.getUniformLocation(i, names.texture3);
      this.offsetTableLocation = RenderStateHolder.getUniformLocation(i, names.offsetTable);
      // These assignments only reach program i if it is in use: the color map goes on unit 5 and
      // the four textures on units 1 to 4.
      GLES20.glUniform1i(this.colorMapLocation, 5);
      GLES20.glUniform1i(this.textureLocation0, 1);
      GLES20.glUniform1i(this.textureLocation1, 2);
      GLES20.glUniform1i(this.textureLocation2, 3);
      GLES20.glUniform1i(this.textureLocation3, 4);
      // The 14-entry table is sent as seven ivec2 pairs.
      GLES20.glUniform2iv(this.offsetTableLocation, GlConstants.SEQUENCE_TABLE.length / 2, GlConstants.SEQUENCE_TABLE, 0);
      this.matrixLocation = RenderStateHolder.getUniformLocation(i, names.matrix);
      this.normalMatrixLocation = RenderStateHolder.getUniformLocation(i, names.normalMatrix);
      this.transformLocation = RenderStateHolder.getUniformLocation(i, names.transform);
      this.cameraLocation = RenderStateHolder.getUniformLocation(i, names.camera);
      this.lightLocation = RenderStateHolder.getUniformLocation(i, names.light);
      this.timeLocation = RenderStateHolder.getUniformLocation(i, names.time);
      this.speedLocation = RenderStateHolder.getUniformLocation(i, names.speed);
      this.heightLocation = RenderStateHolder.getUniformLocation(i, names.height);
      this.widthLocation = RenderStateHolder.getUniformLocation(i, names.width);
      this.depthLocation = RenderStateHolder.getUniformLocation(i, names.depth);
      this.opacityLocation = RenderStateHolder.getUniformLocation(i, names.opacity);
      this.fadeLocation = RenderStateHolder.getUniformLocation(i, names.fade);
      this.edgeLocation = RenderStateHolder.getUniformLocation(i, names.edge);
      this.borderLocation = RenderStateHolder.getUniformLocation(i, names.border);
      this.cornerLocation = RenderStateHolder.getUniformLocation(i, names.corner);
      this.scaleOffsetLocation = RenderStateHolder.getUniformLocation(i, names.scaleOffset);
      this.offsetLocation = RenderStateHolder.getUniformLocation(i, names.offset);
    }
  }

  private TileShader(float f, TileSource tileSource) {
    super(Uniforms.class);
    this.useAlpha = false;
    this.minimum = Float.MAX_VALUE;
    this.threshold = -3.4028235E38f;
    this.brightness = 1.0f;
    this.contrast = 1.0f;
    this.bias = 0.0f;
    this.gain = 1.0f;
    this.useInvert = false;
    this.matrix = new float[16];
    // Each step of f below 22 doubles the scale: f of 22 gives 1, and f of 20 gives 4.
    this.scale = (float) Math.pow(2.0d, (double) (22.0f - f));
    this.tileSource = tileSource;
  }

  /**
   * The byte argument is ignored.
   */
  public TileShader(float f, TileSource tileSource, byte b) {
    this(f, tileSource);
  }

  @Override
  public final void setUniforms(RenderStateHolder renderStateHolder, RenderEntity entity, ViewState viewState, float[] projectionMatrix, float[] modelViewMatrix, float[] auxMatrix) {
    float f;
    // The tile source is rendered in place of the given entity.
    super.setUniforms(renderStateHolder, this.tileSource, viewState, projectionMatrix, modelViewMatrix, auxMatrix);
    Uniforms uniforms = (Uniforms) this.program;
    RenderStateHolder.setMatrixUniform(uniforms.matrixLocation, projectionMatrix);
    RenderStateHolder.setMatrixUniform(uniforms.normalMatrixLocation, modelViewMatrix);
    // The lower end of scaleOffset is fixed at -Float.MAX_VALUE. minimum starts at Float.MAX_VALUE
    // and threshold at its negative, and nothing here changes them.
    GLES20.glUniform2f(uniforms.scaleOffsetLocation, -3.4028235E38f, this.minimum);
    GLES20.glUniform1f(uniforms.offsetLocation, this.threshold);
    TileSource source = this.tileSource;
    // List.get throws if styleIndex is outside the style list.
    TileStyle style = source.styles.get(source.styleIndex);
    // At most eight weights are copied, into slots 0, 2, ..., 14. Odd slots, and any even slots a
    // shorter style skips, keep their earlier values, which start at 0.
    for (int i = 0; i < 8; i++) {
      if (i >= style.weights.length) {
        break;
      }
      this.matrix[i * 2] = style.weights[i];
    }
    GLES20.glUniform2fv(uniforms.cameraLocation, this.matrix.length / 2, this.matrix, 0);
    GLES20.glUniform1f(uniforms.lightLocation, this.brightness);
    float f2 = projectionMatrix[0];
    // Same projection-derived pair as in the terrain shader: projectionMatrix[0] times two
    // constants, the second twice the first.
    GLES20.glUniform1f(uniforms.timeLocation, 5.368709E8f * f2);
    GLES20.glUniform1f(uniforms.speedLocation, 1.0737418E9f * f2);
    GLES20.glUniform1f(uniforms.widthLocation, 1.0f);
    // useInvert is sent as 0 or 1 through an integer uniform.
    GLES20.glUniform1i(uniforms.heightLocation, this.useInvert ? 1 : 0);
    GLES20.glUniform1f(uniforms.depthLocation, this.bias);
    GLES20.glUniform1f(uniforms.opacityLocation, this.gain);
    int i2 = uniforms.fadeLocation;
    // fade gets the width-to-height ratio of the source's texture 3. A missing binding, a missing
    // texture or a zero height leaves 1; a 512 by 256 texture gives 2.
    f = 1.0f;
    TextureBinding binding = this.tileSource.getTexture(3);
    if (binding != null) {
      Texture texture = binding.texture;
      if (texture != null && texture.height > 0) {
        f = ((float) texture.width) / ((float) texture.height);
      }
    }
    GLES20.glUniform1f(i2, f);
    // The edge uniform receives the style index itself, and border and corner receive the style's
    // lower and upper bounds.
    GLES20.glUniform1i(uniforms.edgeLocation, this.tileSource.styleIndex);
    GLES20.glUniform1f(uniforms.borderLocation, style.lowerBound);
    GLES20.glUniform1f(uniforms.cornerLocation, style.upperBound);
  }
}
