/*
 * Rewrites a GLSL vertex and fragment shader pair so it also applies shadow-map code. Shadow
 * source fragments are loaded once from the shader locator. A "Pre" fragment is spliced in front
 * of "void main" and a "Post" fragment right after main's opening brace, and the fragment set is
 * chosen by the global shadow mode. getModifiedShader caches each rewritten shader per mode, keyed
 * by the source shader's id, and also keeps a one-entry last-id shortcut that setShadowMode
 * clears. injectShadowCode returns its input unchanged when that input is already modified, a
 * depth shader, flagged to skip, or lacks a main function or body brace.
 */
package com.threed.jpct;

import java.util.HashMap;
import java.util.Map;

public class GLSLShadowInjector {
   public static final int NORMAL_SHADOWS = 0;
   public static final int NORMAL_SHADOWS_WITH_EDGE_SMOOTHING = 1;
   public static final int PCF_FILTERED_SHADOWS = 2;
   public static final int PCF_FILTERED_SHADOWS_WITH_EDGE_SMOOTHING = 3;
   /**
    * One lazily created cache per shadow mode 0 to 3, indexed directly by shadowMode, so a mode
    * outside that range throws ArrayIndexOutOfBoundsException in getModifiedShader.
    */
   private static Map<Integer, GLSLShader>[] id2ModifiedShader = new Map[4];
   /**
    * lastId and lastShader form a one-entry shortcut in front of the per-mode map; lastShader is
    * only used when it is non-null.
    */
   private static int lastId = -999;
   private static GLSLShader lastShader = null;
   private static int shadowMode = 0;
   /**
    * The Tex0 variants further down are the post fragments used when the fragment shader never
    * refers to textureCount.
    */
   private static String vsPre = GLSLShader.getShaderLocator().getShaderFragment("/shadowVertexPre.src");
   private static String vsPost = GLSLShader.getShaderLocator().getShaderFragment("/shadowVertexPost.src");
   private static String fsPre = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPre.src");
   private static String fsPost = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPost.src");
   private static String fsPostSimple = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostTex0.src");
   private static String fsPreEdge = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPreEF.src");
   private static String fsPostEdge = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostEF.src");
   private static String fsPostSimpleEdge = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostTex0EF.src");
   private static String fsPrePcf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPrePCF.src");
   private static String fsPostPcf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostPCF.src");
   private static String fsPostSimplePcf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostTex0PCF.src");
   private static String fsPrePcfEf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPrePCFEF.src");
   private static String fsPostPcfEf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostPCFEF.src");
   private static String fsPostSimplePcfEf = GLSLShader.getShaderLocator().getShaderFragment("/shadowFragmentPostTex0PCFEF.src");

   /**
    * The mode is not range-checked here. lastShader is cleared because it was built for the
    * previous mode; keeping it would hand an old-mode shader back for the same id.
    */
   public static void setShadowMode(int mode) {
      shadowMode = mode;
      lastShader = null;
   }

   public static int getShadowMode() {
      return shadowMode;
   }

   public static GLSLShader injectShadowCode(GLSLShader glslShader) {
      if (glslShader.modified) {
         Logger.log("This shader has already been modified by the GLSLShadowInjector!", 2);
         return glslShader;
      } else if (glslShader.isDepthShader()) {
         // Marking the depth shader as modified makes later calls stop at the first check.
         glslShader.modified = true;
         Logger.log("This shader is marked as a depth shader. It won't be modified!", 2);
         return glslShader;
      } else {
         String str = glslShader.vtxSource;
         String fragmentSource = glslShader.frgSource;
         fragmentSource = forceHighPrecision(fragmentSource);
         str = forceHighPrecision(str);
         // Output of this method starts with "//hint:ignore" (prepended below), so a rewritten
         // source fed back in is also skipped here.
         if (str.startsWith("//hint:ignore") || str.startsWith("//hint: ignore") || str.contains("shadowModelViewMatrix")) {
            Logger.log("Shader is flagged as not to modify, returning unmodifed instance!", 2);
            return glslShader;
         }

         int mainIndex = str.indexOf("void main");
         if (mainIndex == -1) {
            Logger.log("Unable to inject shadow code into vertex shader, 'void main' not found!", 1);
            return glslShader;
         }

         // vsPre goes before main; the search below is redone on the new string because the
         // insertion shifted main's position.
         str = str.substring(0, mainIndex) + vsPre + str.substring(mainIndex);
         // 123 is '{', the opening brace of the main body
         int bodyIndex = str.indexOf(123, str.indexOf("void main"));
         if (bodyIndex == -1) {
            Logger.log("Unable to inject shadow code into vertex shader, start of main body not found!", 1);
            return glslShader;
         }

         // Step past the brace so the vsPost code becomes the first statements of main.
         ++bodyIndex;
         str = str.substring(0, bodyIndex) + vsPost + str.substring(bodyIndex);
         str = snip(str);
         if (Logger.isDebugEnabled()) {
            Logger.log("Modified vertex shader source: " + str, 3);
         }

         mainIndex = fragmentSource.indexOf("void main");
         if (mainIndex == -1) {
            Logger.log("Unable to inject shadow code into fragment shader, 'void main' not found!", 1);
            return glslShader;
         }

         // Renaming is literal and limited to the text from "void main" on, so declarations above
         // main keep their names, and any identifier merely containing these words is renamed too.
         fragmentSource = fragmentSource.substring(0, mainIndex) + fragmentSource.substring(mainIndex).replace("textureCount", "_textureCountShadow").replace("vertexColor", "_vertexColorShadow");
         String fragmentPre = fsPre;
         if (shadowMode == 1) {
            fragmentPre = fsPreEdge;
         } else if (shadowMode == 2) {
            fragmentPre = fsPrePcf;
         } else if (shadowMode == 3) {
            fragmentPre = fsPrePcfEf;
         }

         fragmentSource = fragmentSource.substring(0, mainIndex) + fragmentPre + fragmentSource.substring(mainIndex);
         bodyIndex = fragmentSource.indexOf(123, fragmentSource.indexOf("void main"));
         if (bodyIndex == -1) {
            Logger.log("Unable to inject shadow code into fragment shader, start of main body not found!", 1);
            return glslShader;
         }

         boolean noTextures;
         // The search covers the whole spliced source, including the inserted pre fragment.
         if (fragmentSource.indexOf("_textureCountShadow") == -1) {
            noTextures = true;
         } else {
            noTextures = false;
         }

         // Mode 1 uses edge fragments, 2 uses PCF and 3 uses PCF with edges. Mode 0, or any other
         // value, gets fsPost, or fsPostSimple without textures; e.g. mode 2 with no textures
         // yields fsPostSimplePcf.
         String fragmentPost = fsPost;
         if (shadowMode == 1) {
            fragmentPost = fsPostEdge;
            if (noTextures) {
               fragmentPost = fsPostSimpleEdge;
            }
         } else if (shadowMode == 2) {
            fragmentPost = fsPostPcf;
            if (noTextures) {
               fragmentPost = fsPostSimplePcf;
            }
         } else if (shadowMode == 3) {
            fragmentPost = fsPostPcfEf;
            if (noTextures) {
               fragmentPost = fsPostSimplePcfEf;
            }
         } else if (noTextures) {
            fragmentPost = fsPostSimple;
         }

         ++bodyIndex;
         fragmentSource = fragmentSource.substring(0, bodyIndex) + fragmentPost + fragmentSource.substring(bodyIndex);
         fragmentSource = snip(fragmentSource);
         if (Logger.isDebugEnabled()) {
            Logger.log("Modified fragment shader source: " + fragmentSource, 3);
         }

         // Marks the result so a later injection attempt on this source stops at the hint check.
         str = "//hint:ignore\n" + str;
         GLSLShader modifiedShader = new GLSLShader(str, fragmentSource);
         // Default uniform values; the edge range is only set for the edge modes 1 and 3, and
         // filter size 1 and map size 512 only for the PCF modes 2 and 3.
         modifiedShader.setUniform("shadowNearPlane", 0.0F);
         modifiedShader.setUniform("shadowFarPlane", 0.0F);
         modifiedShader.setUniform("shadowModelViewMatrix", new Matrix());
         modifiedShader.setUniform("shadowProjectionMatrix", new Matrix());
         modifiedShader.setUniform("shadowAmbientColor", new float[4]);
         modifiedShader.setUniform("shadowDisableLights", 1);
         if (shadowMode == 1 || shadowMode == 3) {
            modifiedShader.setUniform("shadowEgdeRange", 0.1F);
         }

         if (shadowMode == 2 || shadowMode == 3) {
            modifiedShader.setUniform("shadowFilterSize", 1.0F);
            modifiedShader.setUniform("shadowMapSize", 512.0F);
         }

         modifiedShader.modified = true;
         return modifiedShader;
      }
   }

   /**
    * Lookup order is depth shader (returned as is), then the last-id shortcut, then the current
    * mode's map, and finally injectShadowCode, whose result is stored under the source shader's
    * id.
    */
   static GLSLShader getModifiedShader(GLSLShader glslShader) {
      Map map = id2ModifiedShader[shadowMode];
      if (map == null) {
         map = new HashMap();
         id2ModifiedShader[shadowMode] = map;
      }

      GLSLShader result;
      if (glslShader.isDepthShader()) {
         glslShader.modified = true;
         result = glslShader;
      } else {
         int id = glslShader.id;
         // Repeated requests for the same id skip the map lookup.
         if (id == lastId && lastShader != null) {
            if (Logger.isDebugEnabled()) {
               Logger.log("Modified shader already created, returning cached instance!");
            }

            result = lastShader;
         } else {
            Integer key = IntegerC.valueOf(id);
            GLSLShader cached = (GLSLShader)map.get(key);
            result = cached;
            if (cached == null) {
               Logger.log("No modified shader found, trying to create one...");
               result = injectShadowCode(glslShader);
               // preInit runs only for a new instance. When injection fails and returns the input,
               // the input itself is cached, so injection is not retried for that id in this mode.
               if (result != glslShader) {
                  result.preInit();
                  Logger.log("Modified shader created for mode " + shadowMode + ", id is: " + result.id + "/" + glslShader.id);
               }

               map.put(key, result);
            } else if (Logger.isDebugEnabled()) {
               Logger.log("Modified shader already created, returning cached instance!");
            }

            lastId = id;
            lastShader = result;
         }
      }

      return result;
   }

   /**
    * Sources that mention GL_FRAGMENT_PRECISION_HIGH are left alone; otherwise every "precision
    * mediump" becomes "precision highp".
    */
   private static String forceHighPrecision(String source) {
      return source.indexOf("GL_FRAGMENT_PRECISION_HIGH") == -1 ? source.replace("precision mediump", "precision highp") : source;
   }

   /**
    * Removes text from the first start marker up to, but not including, the first end marker, so
    * the end-marker text remains. For "a//hint:remove-startX//hint:remove-endB" the result is
    * "a//hint:remove-endB". The source is unchanged if either marker is missing or the end comes
    * first.
    */
   private static String snip(String source) {
      int startIndex = source.indexOf("//hint:remove-start");
      int endIndex = source.indexOf("//hint:remove-end");
      String result = source;
      if (startIndex != -1) {
         result = source;
         if (endIndex != -1) {
            result = source;
            if (startIndex < endIndex) {
               result = source.substring(0, startIndex) + source.substring(endIndex);
            }
         }
      }

      return result;
   }
}
