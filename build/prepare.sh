#!/usr/bin/env bash
# Build step run by Maven (generate-sources): puts the AARs' classes on the class path and makes
# every R class from one aapt run over the app's and the AARs' resources.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r $T/aapt
runtime=$(cat $T/aar-runtime.txt 2>/dev/null || true)
testall=$(cat $T/aar-test.txt 2>/dev/null || true)

unpack() { # $1: aar, $2: classes dir
  local name; name=$(basename "$1" .aar)
  local d=$T/aar/$name
  if [[ ! -f $d/.done || $1 -nt $d/.done ]]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -qo "$1" -d "$d"
    if [[ -d $d/res ]]; then
      # aapt 1 reads res written for aapt 2 after these rewrites
      find "$d/res" -name '*.xml' -path '*/values*' -exec sed -i -E 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' {} +
      find "$d/res" -name '*.xml' -path '*/values*' -exec perl -0pi -e 's#(<declare-styleable.*?</declare-styleable>)#my $x=$1; $x=~s/(<attr name="android:[^"]*")\s+format="[^"]*"/$1/g; $x=~s/<attr\s+format="[^"]*"\s+(name="android:[^"]*")/<attr $1/g; $x#gse' {} +
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#@id/#@+id/#g' {} +
    fi
    touch "$d/.done"; rm -f $T/aar/.unpacked-$(basename "$2")
  fi
  echo "$d"
}

res_dirs=(); pkgs="com.rent.zona.commponent:com.example.mylibrary:com.luck.picture.lib:butterknife:com.jkb.slidemenu"
for a in ${runtime//:/ }; do
  d=$(unpack "$a" classes)
  [[ -d $d/res ]] && res_dirs+=(-S "$d/res")
  if [[ -s $d/R.txt ]]; then
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [[ -n $p && ":$pkgs:" != *":$p:"* ]] && pkgs="$pkgs:$p"
  fi
done

put_classes() { # $1: list of aars, $2: classes dir
  local stamp=$T/aar/.unpacked-$(basename "$2")
  [[ -f $stamp && $stamp -nt pom.xml ]] && return 0
  for a in $1; do
    local d=$T/aar/$(basename "$a" .aar)
    for j in "$d/classes.jar" "$d"/libs/*.jar; do
      [[ -f $j ]] && unzip -qo "$j" -d "$2" -x 'META-INF/*' '*/R.class' '*/R$*.class' 'module-info.class' 2>/dev/null || true
    done
  done
  touch "$stamp"
}
put_classes "${runtime//:/ }" $T/classes
testonly=""
for a in ${testall//:/ }; do [[ ":$runtime:" == *":$a:"* ]] || { unpack "$a" test-classes >/dev/null; testonly="$testonly $a"; }; done
put_classes "$testonly" $T/test-classes

# aapt: only when its inputs changed
stamp=$T/aapt/resources.ap_
if [[ ! -f $stamp || -n $(find src/main/res src/main/AndroidManifest.xml src/main/assets pom.xml -newer $stamp 2>/dev/null | head -1) ]]; then
  rm -rf $T/generated-sources/r; mkdir -p $T/generated-sources/r
  assets=(); [[ -d src/main/assets ]] && assets=(-A src/main/assets)
  aapt package -f -m --auto-add-overlay --no-version-vectors -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -S src/main/res "${res_dirs[@]}" "${assets[@]}" \
    -J $T/generated-sources/r --custom-package com.example.zona.besthouse --extra-packages "$pkgs" \
    --output-text-symbols $T/aapt -F $stamp.tmp
  mv $stamp.tmp $stamp
  # the push module's R is a source file of its own
  rm -rf $T/generated-sources/r/com/example/xinge
fi

cfg=$T/test-classes/com/android/tools
mkdir -p $cfg
cat > $cfg/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$stamp
android_custom_package=com.example.zona.besthouse
P
