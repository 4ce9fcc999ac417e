#!/bin/bash
# Build step run by maven-antrun-plugin: opens the AARs that maven-dependency-plugin copied,
# puts their classes on the class path, mends what Debian's aapt rejects in their res/, then
# makes R (for the app and every library package) and the resources apk with aapt.
# Usage: android-res.sh <target dir> <project dir>
set -e
T=$1; P=$2
FW=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r" "$T/test-classes/com/android/tools"
for a in "$T"/aars/*.aar; do
  d="$T/aar/$(basename "$a" .aar)"
  [ -d "$d" ] && continue
  mkdir -p "$d"; unzip -q -o "$a" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    [ -f "$j" ] || continue
    if unzip -p "$j" | grep -qa -e 'android/support/v4/view/NestedScrolling' -e 'android/support/v7/' \
        -e 'android/support/v4/app/Fragment' -e 'android/support/v4/content/'; then   # built against the support library: jetify
      java -cp "$(ls "$T"/tools/*.jar | tr '\n' :)" org.pantsbuild.jarjar.Main process "$P/build/jetifier-rules.txt" "$j" "$j.jetified"
      mv "$j.jetified" "$j"
    fi
    unzip -q -o "$j" -d "$T/classes" -x 'META-INF/*'
  done
  if [ -d "$d/res" ]; then
    find "$d/res" -name '*.xml' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#(<attr name="android:[^"]*") format="[^"]*"#\1#g'
    find "$d/res" -path '*/layout*/*.xml' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
  fi
done
args=(); pkgs=()
for d in "$T"/aar/*/; do
  [ -d "$d/res" ] && args+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M "$P/src/main/AndroidManifest.xml" -S "$P/src/main/res" "${args[@]}" \
  -I "$FW" -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} -F "$T/resources.apk"
printf 'android_resource_apk=%s\nandroid_custom_package=com.elbeza.write.expert\n' "$T/resources.apk" \
  > "$T/test-classes/com/android/tools/test_config.properties"
