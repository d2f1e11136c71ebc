#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources:
#   android-build.sh <basedir> <target dir> <app package> <framework-res.apk>
# Expects maven-dependency-plugin copy-dependencies to have copied every AAR to <target>/aar-files.
#  0. unzips each AAR into <target>/aars/<file name>/
#  1. unzips each AAR's classes.jar (+ libs/*.jar) into <target>/classes (=> on kotlinc/javac/surefire classpath)
#  2. copies each AAR's res/ into <target>/aar-res/NNN, patching what aapt 1 + API-29 framework-res can't take
#  3. runs aapt 1: app R.java (final ids) + R.txt + resource apk (<target>/resources.ap_)
#  4. writes one R.java per library package (non-final fields, only that AAR's R.txt symbols, app's ids)
#  5. writes <target>/test-classes/com/android/tools/test_config.properties for Robolectric
#  6. copies src/main/java less the files named in kept-out.txt to <target>/src-main (the pom's source directory)
set -euo pipefail
BASE=$1; T=$2; PKG=$3; FW=$4
AARS=$T/aars; GEN=$T/generated-sources/r; RES=$T/aar-res
APPRES_DIR=""; [ -d "$BASE/src/main/res" ] && APPRES_DIR=$BASE/src/main/res
command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FW" ] || { echo "framework-res.apk not found at $FW" >&2; exit 1; }

# --- 6. sources in the build: src/main/java less kept-out.txt (paths from the project root, # comments) ---
SRC=$T/src-main; rm -rf "$SRC"; mkdir -p "$SRC"
rm -rf "$T/classes/com/daltavo" "$T/classes/br/com/dalterio"   # no stale app classes from files since left out
(cd "$BASE" && find src/main/java -type f | sort > "$T/all-sources.txt")
sed -e 's/#.*//' -e 's/[[:space:]]*$//' -e '/^$/d' "$BASE/kept-out.txt" | sort -u > "$T/kept-out.sorted"
(cd "$BASE/src/main/java" && comm -23 "$T/all-sources.txt" "$T/kept-out.sorted" | sed 's#^src/main/java/##' \
  | tr '\n' '\0' | xargs -0 -r cp --parents -t "$SRC")

# --- 0. unpack AARs ----------------------------------------------------------
mkdir -p "$AARS"
for f in "$T"/aar-files/*.aar; do
  [ -e "$f" ] || continue
  d="$AARS/$(basename "$f" .aar)"
  if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then rm -rf "$d"; mkdir -p "$d"; unzip -qo "$f" -d "$d"; touch "$d"; fi
done

# AAR roots = dirs holding an AndroidManifest.xml; sorted for a stable order
mapfile -t LIBS < <(find "$AARS" -name AndroidManifest.xml -printf '%h\n' 2>/dev/null | sort)

# --- 1. classes -------------------------------------------------------------
STAMP=$T/aar-classes.stamp
# redo when the set of AARs changed (the stamp holds the list of AAR files)
if ! ls -l "$T"/aar-files | cmp -s - "$STAMP"; then
  mkdir -p "$T/classes"
  for d in "${LIBS[@]}"; do
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      if [ -f "$j" ]; then unzip -qo "$j" -d "$T/classes"; fi
    done
  done
  rm -f "$T/classes/META-INF/MANIFEST.MF" "$T/classes/module-info.class"
  ls -l "$T"/aar-files > "$STAMP"
fi

# --- 2. library resources ---------------------------------------------------
rm -rf "$RES"; mkdir -p "$RES"
SARGS=(); PKGS=(); i=0
for d in "${LIBS[@]}"; do
  p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
  [ -n "$p" ] && PKGS+=("$p|$d")
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] || continue
  i=$((i+1)); o=$(printf '%s/%03d' "$RES" "$i")
  cp -r "$d/res" "$o"
  # resource qualifiers newer than API 29 reference framework symbols missing from Debian's framework-res (API 29)
  find "$o" -maxdepth 1 -type d -regex '.*-v\(3[0-9]\|[4-9][0-9]\)\(-.*\)?' -exec rm -rf {} +
  SARGS+=(-S "$o")
done
# aapt 1 (platform-29 era) vs. AGP-8-era AAR resources:
#  - android:lStar (API 31) is unknown to framework-res 29: drop it from declare-styleables and XML
#    (the R field ..._android_lStar is re-added in step 4, aliased to ..._lStar)
#  - <id name="x"/> shorthand is aapt2-only: rewrite to <item type="id" name="x"/>
#  - <attr format=".." name="android:x"/> inside declare-styleable redefines a framework attr for aapt 1: drop format
#  - <dimen>30%</dimen> (fraction in a dimen tag) is aapt2-only: rewrite to <item type="dimen">
#  - <macro> (material >= 1.7) is aapt2-only: inline @macro/x references, then drop the <macro> lines
find "$RES" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
  -e '/<attr name="android:lStar"\/>/d' -e 's/ android:lStar="[^"]*"//g' \
  -e 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
  -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
  -e 's#<dimen name="([^"]+)">([^<]*%)</dimen>#<item name="\1" type="dimen">\2</item>#g'
{ grep -rhoE '<macro name="[^"]+">[^<]*</macro>' "$RES" || true; } | sort -u \
  | sed -E -e 's/[&|\\]/\\&/g' -e 's#<macro name="([^"]+)">([^<]*)</macro>#s|@macro/\1(["<])|\2\\1|g#' > "$T/macros.sed"
if [ -s "$T/macros.sed" ]; then
  for _ in 1 2 3; do { grep -rlZ '@macro/' "$RES" || true; } | xargs -0 -r sed -i -E -f "$T/macros.sed"; done
  { grep -rlZ '<macro ' "$RES" || true; } | xargs -0 -r sed -i -E '/<macro name=/d'
  if grep -rq '@macro/' "$RES"; then echo "unresolved @macro references:" >&2; grep -rn '@macro/' "$RES" | head >&2; exit 1; fi
fi
# aapt 1 needs ids declared before use (aapt2 accepts forward @id/x): declare every referenced id
IDS=$T/aar-res-ids; rm -rf "$IDS"; mkdir -p "$IDS/values"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  { grep -rhoE '"@id/[A-Za-z0-9_.]+"|>@id/[A-Za-z0-9_.]+<' "$RES" ${APPRES_DIR:+"$APPRES_DIR"} || true; } \
    | sed -E 's/^[">]@id\/(.*)["<]$/\1/' | sort -u | sed 's/.*/  <item type="id" name="&"\/>/'
  echo '</resources>'; } > "$IDS/values/ids.xml"
SARGS+=(-S "$IDS")

# --- 3. aapt -----------------------------------------------------------------
rm -rf "$GEN"; mkdir -p "$GEN" "$T/r-txt"
APPRES=(); [ -n "$APPRES_DIR" ] && APPRES=(-S "$APPRES_DIR")
ASSETS=(); [ -d "$BASE/src/main/assets" ] && ASSETS=(-A "$BASE/src/main/assets")
# --extra-packages: the face SDK (br.com.dalterio.facesdk) is built in the app and reads the resources through its own R;
# -m writes each R under its package directory (else the second overwrites the first)
aapt package -f -m --auto-add-overlay --no-crunch --extra-packages br.com.dalterio.facesdk \
  -M "$BASE/src/main/AndroidManifest.xml" -I "$FW" \
  "${APPRES[@]}" "${SARGS[@]}" "${ASSETS[@]}" \
  -J "$GEN" --output-text-symbols "$T/r-txt" -F "$T/resources.ap_"

# --- 4. library R classes ------------------------------------------------------
for e in "${PKGS[@]}"; do
  p=${e%%|*}; d=${e#*|}
  [ "$p" = "$PKG" ] && continue
  [ -f "$d/R.txt" ] && [ -s "$d/R.txt" ] || continue
  rel=${p//.//}
  [ -f "$SRC/$rel/R.java" ] && continue                     # package ships its own R (fixed ids)
  [ -f "$GEN/$rel/R.java" ] && continue                       # two AARs with one package: first wins
  mkdir -p "$GEN/$rel"
  awk -v pkg="$p" '
    FNR==NR { key=$2" "$3; v=$0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); val[key]=v; jt[key]=$1; next }
    { key=$2" "$3; if (!(key in val)) {
        # lStar was dropped from the styleable: point the android_lStar index at the app attr lStar
        if ($2=="styleable" && $3 ~ /_android_lStar$/) { alt=$3; sub(/_android_lStar$/, "_lStar", alt); if (("styleable " alt) in val) { out[$2]=out[$2] "    public static int " $3 " = " val["styleable " alt] ";\n"; seen[$2]=1 } }
        next }
      if (jt[key]=="int[]") out[$2]=out[$2] "    public static int[] " $3 " = " val[key] ";\n";
      else out[$2]=out[$2] "    public static int " $3 " = " val[key] ";\n";
      seen[$2]=1 }
    END { print "package " pkg ";\n\npublic final class R {\n  private R() {}";
      for (t in seen) print "  public static final class " t " {\n    private " t "() {}\n" out[t] "  }";
      print "}" }' "$T/r-txt/R.txt" "$d/R.txt" > "$GEN/$rel/R.java"
done

# --- 5. Robolectric binary-resources config ------------------------------------
# Robolectric 4.18.1 (DefaultManifestFactory) reads exactly these three keys; assets travel inside the apk (-A)
mkdir -p "$T/test-classes/com/android/tools"
cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=$PKG
PROPS
echo "android-build: ${#LIBS[@]} AARs, ${#SARGS[@]} -S args, R for $(find "$GEN" -name R.java | wc -l) packages"
