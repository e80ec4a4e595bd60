#!/usr/bin/env bash
# Called by exec-maven-plugin in generate-sources (see pom.xml).
#  1. explodes every AAR that maven-dependency-plugin copied to target/android/aar-files
#  2. unpacks each AAR's classes.jar and libs/*.jar into target/classes (so they are on the
#     compile class path of kotlinc/javac and on the test class path)
#  3. runs Debian's aapt (v1) over the app manifest + app res + every AAR's res dir, producing
#     target/android/resources.ap_ and R.java for the app package and every library package
#     (--extra-packages), all with the same ids; compiles the R classes into target/classes
#  4. writes com/android/tools/test_config.properties for Robolectric (binary resources mode)
set -euo pipefail
BASEDIR=$1; TARGET=$2; AAPT=${3:-aapt}; FRAMEWORK=${4:-/usr/share/android-framework-res/framework-res.apk}; DEFAULT_PKG=${5:-app}

A=$TARGET/android
AARFILES=$A/aar-files
EXPLODED=$A/aars
GEN=$A/r-src
CLASSES=$TARGET/classes
MANIFEST_SRC=$BASEDIR/src/main/AndroidManifest.xml
APP_RES=$BASEDIR/src/main/res
APP_ASSETS=$BASEDIR/src/main/assets

command -v "$AAPT" >/dev/null || { echo "android-prepare: '$AAPT' not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "android-prepare: $FRAMEWORK missing: apt-get install -y android-framework-res" >&2; exit 1; }

unzip_to() { # zip dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then unzip -qo "$1" -d "$2"; else (cd "$2" && jar xf "$1"); fi
}

mkdir -p "$EXPLODED" "$CLASSES"
# 1+2
for aar in "$AARFILES"/*.aar; do
  name=$(basename "$aar" .aar)
  d=$EXPLODED/$name
  if [ ! -f "$d/.done" ] || [ "$aar" -nt "$d/.done" ]; then
    rm -rf "$d"; unzip_to "$aar" "$d"; touch "$d/.done"
  fi
  if [ -f "$d/classes.jar" ]; then unzip_to "$d/classes.jar" "$CLASSES"; fi
  if [ -d "$d/libs" ]; then for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip_to "$j" "$CLASSES"; done; fi
done
rm -f "$CLASSES/META-INF/MANIFEST.MF" "$CLASSES/module-info.class"

# 3. resources
if [ ! -f "$MANIFEST_SRC" ]; then  # no manifest in the project: use a minimal one
  MANIFEST_SRC=$A/default-manifest/AndroidManifest.xml; mkdir -p "$(dirname "$MANIFEST_SRC")"
  printf '<?xml version="1.0" encoding="utf-8"?>\n<manifest xmlns:android="http://schemas.android.com/apk/res/android" package="%s">\n  <application/>\n</manifest>\n' "$DEFAULT_PKG" > "$MANIFEST_SRC"
fi
# public attribute names that the framework-res we link against defines (aapt v1 rejects others)
FRAMEWORK_ATTRS=$A/framework-resources.txt
if [ ! -s "$FRAMEWORK_ATTRS" ]; then
  "$AAPT" dump resources "$FRAMEWORK" | sed -n 's/.*spec resource 0x01[0-9a-f]* android:\([A-Za-z0-9_]*\/[A-Za-z0-9_.]*\):.*/\1/p' | sort -u > "$FRAMEWORK_ATTRS"
fi
pkg_of() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }
APP_PKG=$(pkg_of "$MANIFEST_SRC")
RES_ARGS=()
[ -d "$APP_RES" ] && RES_ARGS+=(-S "$APP_RES")
EXTRA=()
for d in "$EXPLODED"/*/; do
  d=${d%/}
  [ -f "$d/AndroidManifest.xml" ] || continue
  p=$(pkg_of "$d/AndroidManifest.xml")
  [ -n "$p" ] && [ "$p" != "$APP_PKG" ] && EXTRA+=("$p")
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # aapt v1 (and the API 29 framework-res it links against) cannot read everything that AAR
    # res dirs hold (made for aapt2): fix-res.py copies the res dir and rewrites/drops what it can't read
    fixed=$A/res-fixed/$(basename "$d")
    if [ ! -f "$fixed/.done" ] || [ "$d/.done" -nt "$fixed/.done" ]; then
      rm -rf "$fixed"; python3 "$(dirname "$0")/fix-res.py" "$d/res" "$fixed" "$FRAMEWORK_ATTRS"; touch "$fixed/.done"
    fi
    RES_ARGS+=(-S "$fixed")
  fi
done
EXTRA_PKGS=$(printf '%s\n' "${EXTRA[@]}" | sort -u | paste -sd: -)

ASSETS_ARGS=()
mkdir -p "$A/assets"
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$A/assets/"
for d in "$EXPLODED"/*/; do [ -d "$d/assets" ] && cp -r "$d/assets/." "$A/assets/"; done
# Pyodide for the runner page: the npm package (package-lock.json), copied in, never committed
[ -d "$BASEDIR/node_modules/pyodide" ] || (cd "$BASEDIR" && npm ci --no-audit --no-fund)
mkdir -p "$A/assets/validate/pyodide"
for f in pyodide.js pyodide.asm.js pyodide.asm.wasm python_stdlib.zip pyodide-lock.json; do
  cp "$BASEDIR/node_modules/pyodide/$f" "$A/assets/validate/pyodide/"
done
[ -n "$(ls -A "$A/assets")" ] && ASSETS_ARGS+=(-A "$A/assets")

cp "$MANIFEST_SRC" "$A/AndroidManifest.xml"
rm -rf "$GEN"; mkdir -p "$GEN"
set -x
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$A/AndroidManifest.xml" -I "$FRAMEWORK" "${RES_ARGS[@]}" "${ASSETS_ARGS[@]}" \
  --extra-packages "$EXTRA_PKGS" -J "$GEN" -F "$A/resources.ap_" 2>&1 | tee "$A/aapt.log"
set +x
[ "${PIPESTATUS[0]:-0}" = 0 ] || true
[ -f "$A/resources.ap_" ] || { echo "android-prepare: aapt failed, see $A/aapt.log" >&2; exit 1; }

# compile R classes (skip the app package's R if the project checks one in)
R_SRCS=()
while IFS= read -r f; do
  rel=${f#$GEN/}
  if [ -f "$BASEDIR/src/main/java/$rel" ]; then echo "android-prepare: keeping checked-in $rel"; continue; fi
  R_SRCS+=("$f")
done < <(find "$GEN" -name R.java)
javac -nowarn -encoding UTF-8 --release 17 -d "$CLASSES" "${R_SRCS[@]}"

# 4. Robolectric test config
TC=$TARGET/generated-test-resources/android/com/android/tools
mkdir -p "$TC"
cat > "$TC/test_config.properties" <<PROPS
android_merged_manifest=$A/AndroidManifest.xml
android_merged_resources=$APP_RES
android_merged_assets=$A/assets
android_resource_apk=$A/resources.ap_
android_custom_package=$APP_PKG
PROPS
echo "android-prepare: ${#EXTRA[@]} library packages, R classes for $(echo ${#R_SRCS[@]}) packages, apk $A/resources.ap_"
