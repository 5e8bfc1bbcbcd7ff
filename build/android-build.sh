#!/usr/bin/env bash
# Called by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin
# (copy-dependencies) has put every AAR into target/aar/main/<groupId>.<artifactId>-<version>.aar
# (compile+runtime scope) and target/aar/test/ (test-only AARs such as androidx.test:monitor).
#
#  0. each AAR is unzipped next to itself: target/aar/main/<groupId>.<artifactId>-<version>/
#  1. AAR classes: classes.jar (+ libs/*.jar) of main AARs -> target/classes, of test AARs ->
#     target/test-classes. Both directories are already on javac's and surefire's class paths.
#     Library R classes are skipped: aapt regenerates them with the app's final ids.
#  2. AAR res: copied through prep_res.py (Debian aapt v1 rejects some aapt2-era syntax).
#  3. aapt: R.java for the app package + every AAR package (--extra-packages) into
#     target/generated-sources/aapt, and the resource package target/app.ap_ that Robolectric loads.
set -euo pipefail

BASEDIR=${1:?basedir}
TARGET=${2:?target dir}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT=${AAPT:-aapt}

MANIFEST="$BASEDIR/src/main/AndroidManifest.xml"
APP_RES="$BASEDIR/src/main/res"
APP_ASSETS="$BASEDIR/src/main/assets"
GEN="$TARGET/generated-sources/aapt"
STAGE="$TARGET/aar-res"
AP="$TARGET/app.ap_"

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "missing $FRAMEWORK_RES: apt-get install -y android-framework-res" >&2; exit 1; }

# --- 0. unzip the AARs -------------------------------------------------------------------------
for aar in "$TARGET"/aar/main/*.aar "$TARGET"/aar/test/*.aar; do
  [ -f "$aar" ] || continue
  d=${aar%.aar}
  if [ ! -d "$d" ] || [ "$aar" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$aar" -d "$d"
  fi
done

# --- 1. classes -------------------------------------------------------------------------------
explode() { # explode <aar dirs root> <dest classes dir>; stamps live in the destination
  local root=$1 dest=$2 d j stamp
  mkdir -p "$dest/META-INF/aar-stamps"
  [ -d "$root" ] || return 0
  for d in "$root"/*/; do
    d=${d%/}
    stamp="$dest/META-INF/aar-stamps/$(basename "$d")"
    [ -f "$stamp" ] && [ "$stamp" -nt "$d" ] && continue
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      # (unzip warns "caution: excluded filename not matched" when an AAR has no R class; drop that)
      if ! msg=$(unzip -qo "$j" -d "$dest" -x 'META-INF/MANIFEST.MF' '*/R.class' '*/R$*.class' 'R.class' 'R$*.class' 2>&1); then
        echo "$msg" >&2; exit 1
      fi
    done
    touch "$stamp"
  done
}
explode "$TARGET/aar/main" "$TARGET/classes"
explode "$TARGET/aar/test" "$TARGET/test-classes"

# --- 2. AAR resources + package names ---------------------------------------------------------
res_args=()
pkgs=()
for aar in "$TARGET"/aar/main/*.aar; do
  d=${aar%.aar}
  name=$(basename "$d")
  [ -f "$d/AndroidManifest.xml" ] || continue
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n1)
  # only AARs that carry resources need an R class / an -S dir
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f -print -quit)" ]; then
    stamp="$STAGE/$name/.prepared"
    if [ ! -f "$stamp" ] || [ "$aar" -nt "$stamp" ]; then
      python3 "$BASEDIR/build/prep_res.py" "$d/res" "$STAGE/$name/res"
      touch "$stamp"
    fi
    res_args+=(-S "$STAGE/$name/res")
    pkgs+=("$pkg")
  fi
done

# --- 3. aapt --------------------------------------------------------------------------------------
# skipped when nothing it reads changed since the last app.ap_ (keeps R.java timestamps, so javac
# does not recompile everything on every run)
inputs=("$MANIFEST" "$APP_RES" "$BASEDIR/build" "$STAGE")
[ -d "$APP_ASSETS" ] && inputs+=("$APP_ASSETS")
if [ -f "$AP" ] && [ -d "$GEN" ] && [ -z "$(find "${inputs[@]}" -newer "$AP" -print -quit)" ]; then
  echo "android-build: resources up to date ($AP)" >&2
  exit 0
fi
rm -rf "$GEN" "$AP"; mkdir -p "$GEN"
extra=$(IFS=:; echo "${pkgs[*]}")
asset_args=()
[ -d "$APP_ASSETS" ] && asset_args=(-A "$APP_ASSETS")
cmd=("$AAPT" package -f -m --auto-add-overlay
  -J "$GEN"
  --extra-packages "$extra"
  -M "$MANIFEST"
  -S "$APP_RES" "${res_args[@]}"
  "${asset_args[@]}"
  -I "$FRAMEWORK_RES"
  -F "$AP")
[ -n "${ANDROID_BUILD_VERBOSE:-}" ] && echo "+ ${cmd[*]}" >&2
if ! "${cmd[@]}"; then
  echo "android-build: aapt failed; command was:" >&2
  echo "${cmd[*]}" >&2
  exit 1
fi
echo "android-build: $(find "$GEN" -name R.java | wc -l) R.java files, $(du -h "$AP" | cut -f1) $AP" >&2
