#!/usr/bin/env bash
# Turns the AARs that Maven copied into $AAR_DIR into something javac and Robolectric can use.
#   main: classes of every AAR -> target/classes; aapt -> R.java (app and library packages)
#         and target/android/resources.ap_ (resources and assets) for Robolectric.
#   test: classes of test-only AARs -> target/test-classes, and the test_config.properties
#         that points Robolectric at the manifest and the resource APK.
set -euo pipefail
mode=$1
base=$(cd "$(dirname "$0")/.." && pwd)
: "${BUILD_DIR:?}" "${AAR_DIR:?}"
framework=/usr/share/android-framework-res/framework-res.apk

unpack() {  # $1 = destination class directory
  mkdir -p "$1" "$AAR_DIR"
  for aar in "$AAR_DIR"/*.aar; do
    [ -f "$aar" ] || continue
    rm -rf "${aar%.aar}"; unzip -q -o "$aar" -d "${aar%.aar}"
  done
  for jar in "$AAR_DIR"/*/classes.jar "$AAR_DIR"/*/libs/*.jar; do
    [ -f "$jar" ] || continue
    rc=0; unzip -o -q "$jar" -x 'META-INF/*' -d "$1" 2>/dev/null || rc=$?
    # 11: nothing left to extract (the empty classes.jar of umbrella AARs)
    [ "$rc" -eq 0 ] || [ "$rc" -eq 11 ] || exit "$rc"
  done
}

case "$mode" in
main)
  command -v aapt >/dev/null && [ -f "$framework" ] \
    || { echo "apt-get install -y aapt android-framework-res" >&2; exit 1; }
  unpack "$BUILD_DIR/classes"
  res=(-S "$base/src/main/res"); pkgs=()
  out="$BUILD_DIR/android"; gen="$BUILD_DIR/generated-sources/r"
  rm -rf "$gen" "$out"; mkdir -p "$gen" "$out/assets"
  for d in "$AAR_DIR"/*/; do
    d=${d%/}
    [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && res+=(-S "$d/res")
    [ -d "$d/assets" ] && cp -R "$d/assets/." "$out/assets/"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
  done
  [ -d "$base/src/main/assets" ] && cp -R "$base/src/main/assets/." "$out/assets/"
  aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -I "$framework" \
    "${res[@]}" -A "$out/assets" --extra-packages "$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)" \
    -J "$gen" -F "$out/resources.ap_"
  cp "$base/src/main/AndroidManifest.xml" "$out/AndroidManifest.xml"
  ;;
test)
  unpack "$BUILD_DIR/test-classes"
  cfg="$BUILD_DIR/test-classes/com/android/tools/test_config.properties"
  mkdir -p "$(dirname "$cfg")"
  printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\nandroid_custom_package=com.talvotia.teacher\n' \
    "$BUILD_DIR/android/AndroidManifest.xml" "$BUILD_DIR/android/resources.ap_" > "$cfg"
  ;;
esac
