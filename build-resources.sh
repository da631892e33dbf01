#!/usr/bin/env bash
# Run by the Maven build (generate-sources). Maven puts no AAR or apklib on a class path: this
# unpacks the ones it copied to target/aar-files (classes into target/classes, or target/test-classes
# for the test-only ones; sources and res stay beside them) and runs Debian's aapt over the app's
# and the libraries' resources, making R for the app and each library package, and
# target/resources.ap_ (resources and assets) for Robolectric's binary resource mode.
set -euo pipefail
T=${1:-target}
rm -rf $T/aar $T/generated-sources/r && mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
res=() packages=()
for f in $T/aar-files/*; do
  name=$(basename "${f%.*}") d=$T/aar/$(basename "${f%.*}")
  mkdir -p "$d" && (cd "$d" && jar xf "$(realpath "$f")")
  case "$name" in androidx.test.*) classes=test-classes ;; *) classes=classes ;; esac
  [ -f "$d/classes.jar" ] && (cd $T/$classes && jar xf "$(realpath "$d/classes.jar")")
  if [ -s "$d/R.txt" ] || [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
# The app uses CirclePageIndicator alone; IcsLinearLayout and the two indicators built on it no
# longer compile against the current LinearLayout, so they are left out.
rm -f $T/aar/com.viewpagerindicator.library-*/src/com/viewpagerindicator/{IcsLinearLayout,IconPageIndicator,TabPageIndicator}.java
extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J $T/generated-sources/r --extra-packages "$extra" -F $T/resources.ap_
# The assets go in with jar, which also writes the folder entries that Robolectric lists folders
# by (aapt writes none).
jar ufM $T/resources.ap_ -C src/main assets
