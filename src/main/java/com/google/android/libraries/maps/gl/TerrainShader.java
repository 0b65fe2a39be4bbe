/*
 * Uploads terrain draw state to a GL program defined by the nested Uniforms class, which supplies
 * fixed shader source, binds position and texture-coordinate attributes and looks up uniform
 * locations. bindLocations must run first, with the program in use, because it also points the
 * sampler at texture unit 3 and setUniforms writes through the stored locations. Each draw then
 * sends the projection and model-view matrices, a textured flag, and scale values derived from the
 * projection.
 */
package com.google.android.libraries.maps.gl;

import android.opengl.GLES20;

import com.google.android.libraries.maps.render.RenderEntity;
import com.google.android.libraries.maps.render.RenderStateHolder;
import com.google.android.libraries.maps.render.ShaderProgram;
import com.google.android.libraries.maps.render.ShaderState;
import com.google.android.libraries.maps.render.ViewState;

public final class TerrainShader extends ShaderState {
  private float maxValue;
  private float minValue;
  public boolean textured;

  public static final class Uniforms extends ShaderProgram {
    private final String[] attributeNames;
    public int colorLocation;
    public int modelViewLocation;
    public int offsetLocation;
    public int projectionLocation;
    public int rangeLocation;
    private int samplerLocation;
    private final TerrainShaderSource shaderDefinition = new TerrainShaderSource();
    public int scaleLocation;
    public int texturedLocation;

    @Override
    public final String[] getAttributeNames() {
      return this.attributeNames;
    }

    public Uniforms() {
      TerrainAttributeNames attributes = this.shaderDefinition.attributeNames;
      // Position goes in slot 0 and texture coordinate in slot 3; the other slots are
      // placeholders.
      this.attributeNames = new String[]{attributes.position, "unused", "unused", attributes.textureCoord, "unused", "unused"};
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
      TerrainUniformNames names = this.shaderDefinition.uniformNames;
      this.transformLocation = RenderStateHolder.getUniformLocation(i, names.transform);
      this.projectionLocation = RenderStateHolder.getUniformLocation(i, names.projection);
      this.modelViewLocation = RenderStateHolder.getUniformLocation(i, names.modelView);
      this.scaleLocation = RenderStateHolder.getUniformLocation(i, names.scale);
      this.offsetLocation = RenderStateHolder.getUniformLocation(i, names.offset);
      this.texturedLocation = RenderStateHolder.getUniformLocation(i, names.textured);
      this.samplerLocation = RenderStateHolder.getUniformLocation(i, names.sampler);
      this.rangeLocation = RenderStateHolder.getUniformLocation(i, names.range);
      this.colorLocation = RenderStateHolder.getUniformLocation(i, names.color);
      // glUniform1i affects the program in use, so this only sets unit 3 on program i if that
      // program is bound now.
      GLES20.glUniform1i(this.samplerLocation, 3);
    }
  }

  private TerrainShader() {
    super(Uniforms.class);
    this.textured = false;
    // minValue starts at Float.MAX_VALUE and maxValue at its negative, and nothing here changes
    // them.
    this.minValue = Float.MAX_VALUE;
    this.maxValue = -3.4028235E38f;
  }

  /**
   * The byte argument is ignored.
   */
  public TerrainShader(byte b) {
    this();
  }

  @Override
  public final void setUniforms(RenderStateHolder renderStateHolder, RenderEntity entity, ViewState viewState, float[] projectionMatrix, float[] modelViewMatrix, float[] auxMatrix) {
    super.setUniforms(renderStateHolder, entity, viewState, projectionMatrix, modelViewMatrix, auxMatrix);
    Uniforms uniforms = (Uniforms) this.program;
    RenderStateHolder.setMatrixUniform(uniforms.projectionLocation, projectionMatrix);
    RenderStateHolder.setMatrixUniform(uniforms.modelViewLocation, modelViewMatrix);
    // The boolean is sent as 1 or 0 through an integer uniform call.
    GLES20.glUniform1i(uniforms.texturedLocation, this.textured ? 1 : 0);
    float f = projectionMatrix[0];
    // Both values follow projectionMatrix[0], and the offset constant is twice the scale constant.
    // With projectionMatrix[0] at 1.0, they are 5.368709E8 and 1.0737418E9.
    GLES20.glUniform1f(uniforms.scaleLocation, 5.368709E8f * f);
    GLES20.glUniform1f(uniforms.offsetLocation, f * 1.0737418E9f);
    // The lower end of the range is fixed at -Float.MAX_VALUE. With the starting field values,
    // range is (-MAX, MAX) and color gets -MAX.
    GLES20.glUniform2f(uniforms.rangeLocation, -3.4028235E38f, this.minValue);
    GLES20.glUniform1f(uniforms.colorLocation, this.maxValue);
  }
}
