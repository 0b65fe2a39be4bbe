/*
 * Holds per-draw line state and uploads it to a GL program whose source, attribute names and
 * uniform locations come from the nested Uniforms class. When the device supports vertex textures,
 * Uniforms prefixes both shader sources with a VERTEX_TEXTURES define and binds fewer vertex
 * attributes. The renderer must compile the program and call bindLocations before setUniforms,
 * because setUniforms writes to the locations found there.
 */
package com.google.android.libraries.maps.gl;

import android.opengl.GLES20;

import com.google.android.libraries.maps.render.GlCapabilities;
import com.google.android.libraries.maps.render.RenderEntity;
import com.google.android.libraries.maps.render.RenderStateHolder;
import com.google.android.libraries.maps.render.ShaderProgram;
import com.google.android.libraries.maps.render.ShaderState;
import com.google.android.libraries.maps.render.ViewState;

public final class LineShader extends ShaderState {
  public float alpha;
  public float color[];
  public final float dashLength;
  public float height;
  public final float maxSize;
  public float offset;
  public float opacity;
  public float scale;
  public float strokeWidth;
  private final float unitSize;
  public float width;

  public static final class Uniforms extends ShaderProgram {
    public int alphaLocation;
    public int colorLocation;
    private final String[] fragmentAttributes;
    public int heightLocation;
    public int offsetLocation;
    private int sampler1Location;
    private int sampler2Location;
    private int sampler3Location;
    public int scaleLocation;
    private final LineShaderSource shaderDefinition;
    private boolean texturesSupported;
    public int unitLocation;
    private final String[] vertexAttributes;
    public int widthLocation;

    @Override
    public final String[] getAttributeNames() {
      // Without vertex textures, the style index and distance also travel as per-vertex
      // attributes, in slots 6 and 7.
      return this.texturesSupported ? this.vertexAttributes : this.fragmentAttributes;
    }

    public Uniforms() {
      this.shaderDefinition = new LineShaderSource();
      this.texturesSupported = GlCapabilities.getInstance().supportsVertexTextures();
      LineAttributeNames names = this.shaderDefinition.attributeNames;
      String position = names.position;
      String normal = names.normal;
      String textureCoord = names.textureCoord;
      // The "unused" placeholders keep normal and texture coordinate at positions 4 and 5 in both
      // arrays.
      this.vertexAttributes = new String[]{position, "unused", "unused", "unused", normal, textureCoord};
      String styleIndex = names.styleIndex;
      String distance = names.distance;
      this.fragmentAttributes = new String[]{position, "unused", "unused", "unused", normal, textureCoord, styleIndex, distance};
    }

    @Override
    public final String getVertexShader() {
      String str = this.texturesSupported ? "#define VERTEX_TEXTURES\n" : "";
      String valueOf = String.valueOf(this.shaderDefinition.vertexShader);
      // Both branches return the same text; an empty source yields just the prefix.
      return valueOf.length() != 0 ? str.concat(valueOf) : new String(str);
    }

    @Override
    public final String getFragmentShader() {
      String str = this.texturesSupported ? "#define VERTEX_TEXTURES\n" : "";
      String valueOf = String.valueOf(this.shaderDefinition.fragmentShader);
      return valueOf.length() != 0 ? str.concat(valueOf) : new String(str);
    }

    @Override
    public final void bindLocations(int i) {
      LineUniformNames names = this.shaderDefinition.uniformNames;
      this.transformLocation = RenderStateHolder.getUniformLocation(i, names.transform);
      this.sampler1Location = RenderStateHolder.getUniformLocation(i, names.sampler1);
      // Sampler 1 reads texture unit 1 and sampler 3 reads unit 0; sampler 2, which is only looked
      // up with vertex textures, also reads unit 0.
      GLES20.glUniform1i(this.sampler1Location, 1);
      if (this.texturesSupported) {
        this.sampler2Location = RenderStateHolder.getUniformLocation(i, names.sampler2);
        GLES20.glUniform1i(this.sampler2Location, 0);
      }
      this.sampler3Location = RenderStateHolder.getUniformLocation(i, names.sampler3);
      GLES20.glUniform1i(this.sampler3Location, 0);
      this.widthLocation = RenderStateHolder.getUniformLocation(i, names.width);
      this.heightLocation = RenderStateHolder.getUniformLocation(i, names.height);
      this.unitLocation = RenderStateHolder.getUniformLocation(i, names.unit);
      this.colorLocation = RenderStateHolder.getUniformLocation(i, names.color);
      this.alphaLocation = RenderStateHolder.getUniformLocation(i, names.alpha);
      this.offsetLocation = RenderStateHolder.getUniformLocation(i, names.offset);
      this.scaleLocation = RenderStateHolder.getUniformLocation(i, names.scale);
    }
  }

  private LineShader(int i, Class<? extends ShaderProgram> cls, float f) {
    super(cls);
    this.color = new float[4];
    this.width = 1.0f;
    this.height = 1.0f;
    this.strokeWidth = f;
    this.opacity = 1.0f;
    // All sizes are fractions of i. With the 32 from AttributeRegistry, unit is 0.03125, dash is
    // 0.1875 and max is 0.125.
    this.dashLength = 6.0f / ((float) i);
    this.unitSize = 1.0f / ((float) i);
    this.maxSize = 4.0f * this.unitSize;
  }

  public LineShader(AttributeRegistry attributeRegistry, float f) {
    this(attributeRegistry.maxAttributes, Uniforms.class, f);
  }

  @Override
  public final void setUniforms(RenderStateHolder renderStateHolder, RenderEntity entity, ViewState viewState, float[] projectionMatrix, float[] modelViewMatrix, float[] auxMatrix) {
    // Base uniforms go first; then this shader's values go to the locations found by
    // bindLocations.
    super.setUniforms(renderStateHolder, entity, viewState, projectionMatrix, modelViewMatrix, auxMatrix);
    Uniforms uniforms = (Uniforms) this.program;
    // Fields are not paired with uniforms by name here: width gets scale, alpha gets width, and
    // scale gets alpha. Renaming either side must keep this routing.
    GLES20.glUniform1f(uniforms.widthLocation, this.scale);
    GLES20.glUniform1f(uniforms.heightLocation, this.height);
    GLES20.glUniform1f(uniforms.unitLocation, this.unitSize);
    GLES20.glUniform4fv(uniforms.colorLocation, 1, this.color, 0);
    GLES20.glUniform1f(uniforms.alphaLocation, this.width);
    GLES20.glUniform1f(uniforms.offsetLocation, this.offset);
    GLES20.glUniform1f(uniforms.scaleLocation, this.alpha);
  }
}
